package com.ralsanex.fj.mapSearch.activity;

/**
 * Each run keeps its own query, and it searches only if no input arrived in the 200 ms before it
 * runs.
 */
class DelayedSearchRunnable implements Runnable {
    final HouseOnMapActivity activity;
    final String query;

    DelayedSearchRunnable(HouseOnMapActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        // only search when no newer input arrived within the last 200 ms
        if (System.currentTimeMillis() - activity.lastSearchTime >= 200L) {
            activity.mapSearchFragment.applySearchParams(activity.searchParams.toString(), query);
        }
    }
}
