/*
 * Runs the parent's task on expiry unless cancelled, then clears pending either way.
 */
package com.ralsanex.fj.utils;

class DelayedTaskRunnable implements Runnable {

	final DelayedTask parent;

	 DelayedTaskRunnable(DelayedTask parent) {
		 this.parent = parent;
	}

	@Override
	public void run() {
		if (parent.pending) {
			parent.task.run();
		}
		parent.pending = false;
	}

}
