// Stand-in for Umeng's MobclickAgent (com.umeng.analytics), an analytics service that is not rebuilt: a plain class the code can construct.
package com.umeng.analytics;

public class MobclickAgent {
}
