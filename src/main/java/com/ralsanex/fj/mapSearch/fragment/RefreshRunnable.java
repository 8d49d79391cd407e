/*
 * Calls the fragment's search each time it runs, so the search can be posted or queued wherever a
 * Runnable is accepted.
 */
package com.ralsanex.fj.mapSearch.fragment;

/**
 * Runnable for triggering search refresh
 */
class RefreshRunnable implements Runnable {
    final MapSearchFragment fragment;

    RefreshRunnable(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.search();
    }
}
