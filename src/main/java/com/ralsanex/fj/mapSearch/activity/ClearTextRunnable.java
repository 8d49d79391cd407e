/*
 * Clears the activity's search input when run; FindAgentActivity sets it as the map fragment's
 * pending action.
 */
package com.ralsanex.fj.mapSearch.activity;

class ClearTextRunnable implements Runnable {
    final FindAgentActivity activity;
    ClearTextRunnable(FindAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchInput.setText("");
    }
}
