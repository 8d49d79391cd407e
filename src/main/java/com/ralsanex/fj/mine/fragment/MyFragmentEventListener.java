/*
 * Reacts to app-wide events delivered to MyFragment. A network event reloads the user center, a
 * login success event shows the login info, and other events are ignored.
 */
package com.ralsanex.fj.mine.fragment;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.Event.LoginSuccessEvent;
import com.ralsanex.fj.utils.Event.NetworkEvent;

import rx.functions.Action1;

class MyFragmentEventListener implements Action1<Object> {
    final MyFragment fragment;

    MyFragmentEventListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        if (event instanceof NetworkEvent) {
            // The reload runs only when statistics were never loaded and a user is logged in.
            if (fragment.statistics == null) {
                if (AppContext.isLoggedIn()) {
                    fragment.loadUserCenter();
                }
            }
        } else if (event instanceof LoginSuccessEvent) {
            fragment.showLoginInfo();
        }
    }
}
