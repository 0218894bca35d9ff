// Stand-in for the JPush client (cn.jpush.android.service), which no registry serves: the service an app
// subclasses to host the push connection. There is no connection, so it does nothing and binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
