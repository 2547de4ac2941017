// Stand-in for rootsoft's RSTweenConstants (com.rootsoft.tweenengine): the callers only construct it.
package com.rootsoft.tweenengine;

public class RSTweenConstants {
}
