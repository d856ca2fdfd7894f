/*
 * Schedules one two-second task per addTask call on one shared Timer thread and keeps the tasks in
 * a list. A task that fires while active removes itself on the activity's UI thread, and
 * dismissLast deactivates and drops the newest one, so the list holds tasks that have neither
 * fired nor been dismissed.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TaskScheduler {
	public static TaskScheduler instance;

	public static TaskScheduler getInstance () {
		if (instance == null) {
			instance = new TaskScheduler();
		}
		return instance;
	}

	public Timer		  timer = null;
	public List<TimerTask> tasks = null;

	public TaskScheduler () {
		tasks = new ArrayList<TimerTask>();
		timer = new Timer();
	}

	public void addTask (
			Activity activity) {
		DelayedTask dt = new DelayedTask(activity);
		tasks.add(dt);
		// One-shot delay of 2000 ms.
		timer.schedule(dt, 1000 * 2);
	}

	public void dismissLast () {
		if (tasks.size() > 0) {
			((DelayedTask) tasks.get(tasks.size() - 1)).setActive(false);
			tasks.remove(tasks.size() - 1);
		}
	}

	public class DelayedTask extends TimerTask {
		public boolean	active	 = true;
		public Activity activity;

		public DelayedTask (
				Activity activity) {
			this.activity = activity;
		}

		public void setActive (
				boolean enable) {
			active = enable;
		}

		@Override

		public void run () {

			activity.runOnUiThread(new Runnable() {

				@Override

				public void run () {

					if (active) {

						// TimerTask does not override equals, so this removes this exact task.
						tasks.remove(DelayedTask.this);

					}

				}

			});

		}

	}
}
