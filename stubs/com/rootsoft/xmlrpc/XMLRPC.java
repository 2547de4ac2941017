// Stand-in for rootsoft's XMLRPC (com.rootsoft.xmlrpc): synchronous XML-RPC calls through Apache XML-RPC's client.
package com.rootsoft.xmlrpc;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

import anywheresoftware.b4a.BA;

public class XMLRPC {
    private XmlRpcClient client;

    /** The callers make synchronous calls only, so no events are raised. */
    public void initialize(BA ba, String eventName) {
        client = new XmlRpcClient();
    }

    public void initXMLRPCClient(String url) throws MalformedURLException {
        XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
        config.setServerURL(new URL(url));
        client.setConfig(config);
    }

    public String stringCall(String method, String param) throws XmlRpcException {
        return String.valueOf(client.execute(method, new Object[]{param}));
    }

    public String stringCall2(String method, String param1, String param2) throws XmlRpcException {
        return String.valueOf(client.execute(method, new Object[]{param1, param2}));
    }
}
