// Stand-in for the Baidu map plugin's application class (not served by any registry here):
// a plain Application.
package com.baidu.mapapi.base;

import android.app.Application;

public class BmfMapApplication extends Application {
}
