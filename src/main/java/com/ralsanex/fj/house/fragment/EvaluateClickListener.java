/*
 * Handles clicks on the no-data layout. It opens the evaluation screen for the fragment's
 * community, or the login screen first when the user is not logged in. Login is started for a
 * result with request code 100, which CommentListFragment.onActivityResult turns into the
 * evaluation screen after RESULT_OK.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.house.activity.CommunityEvaluateActivity;
import com.ralsanex.fj.mine.activity.AuthLoginActivity;

class EvaluateClickListener implements View.OnClickListener {

    final CommentListFragment fragment;

    EvaluateClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 判断是否登陆
        if (!AppContext.isLoggedIn()) {
            // A false result from AppContext.isLoggedIn() takes the login path.
            Intent intent = new Intent(fragment.getActivity(),
                    AuthLoginActivity.class);
            intent.putExtra("from", "login");
            // Called on the fragment so the result goes to the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(fragment.getActivity(),
                    CommunityEvaluateActivity.class);
            intent.putExtra("communityBean", fragment.community);
            fragment.startActivity(intent);
        }
    }
}
