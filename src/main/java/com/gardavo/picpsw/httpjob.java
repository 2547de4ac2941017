/*
 * One HTTP request and its result. _initialize records the job name and the target that will
 * receive JobDone. _download prepares a GET and hands the job to httputils2service's SubmitJob.
 * The service later sets _success, and for plain jobs _body, before calling JobDone on the target.
 * _tag is left to the caller, and a codeconst._jobtag there makes the service stream the body to a
 * file instead.
 */
package com.gardavo.picpsw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gardavo.picpsw.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (ba.getClass().getName().endsWith("ShellBA"))
                ba.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.httpjob", ba);
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public Object _target = null;
public Object _tag = null;
public anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _req = null;
public String _body = "";
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_target = new Object();
_tag = new Object();
_req = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_body = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _vtarget) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _vtarget;
return "";
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
// The call is queued through the message loop, so the request has not started when _download
// returns.
__c.CallSubDelayed2(ba,(Object)(httputils2service.getObject()),"SubmitJob",(Object)(this));
return "";
}
public String  _getstring() throws Exception{
// For jobs tagged with codeconst._jobtag the body goes to a file, so this stays empty.
return _body;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
