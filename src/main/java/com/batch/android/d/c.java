package com.batch.android.d;

import android.app.Activity;

import com.batch.android.Offer;
import com.batch.android.a.n;

import java.util.Date;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 
 * Activity state helper
 *
 */
public class c {

	//===========================================
	// The locks
	//===========================================
	
	// Attributes
	private ReentrantReadWriteLock e = new ReentrantReadWriteLock();
	/**
	 * Readers share this lock. A task run under it must not call a transition method: a read lock
	 * cannot be upgraded, so the write lock would block forever.
	 */
	ReentrantReadWriteLock.ReadLock f = e.readLock();
	private ReentrantReadWriteLock.WriteLock g = e.writeLock();
	
	//===========================================
	// Attributes
	//===========================================
	private f b;
	d d_3 = d.OFF;
	Activity a;
	private Date c;
	
	//===========================================
	// Constructor
	//===========================================
	
	public c(f listener) {
		if(listener == null) {
			throw new NullPointerException("listener==null");
		}
		this.b = listener;
	}
	
	//===========================================
	// Public methods
	//===========================================
	
	
	public void a(Activity activity) {
		this.a = activity;
	}
	
	public Activity c() {
		return a;
	}
	
	/**
	 * Posts runnable to the UI thread only while the state is READY. If the state is not READY and
	 * runnable is a b_2, its offer goes to the listener rather than being lost.
	 */
	public boolean b(Runnable runnable) {
		boolean ready = a(new Runnable() {
			@Override
			public void run() {
				// The activity is checked while the READY state is held. It can be null if it was
				// never set.
				if(a != null) {
					a.runOnUiThread(runnable);
				}
			}
		});
		
		if(!ready && runnable instanceof b_2) {
			Offer offer = ((b_2)runnable).a();
			
			n.c("runOnUIThread failed with offer, saving for later");
			a(offer);
		}
		
		return ready;
	}
	
	/**
	 * Try to transition
	 * 
	 * @param transition The transition
	 * @return true if transition occurred, false otherwise
	 */
	public boolean a(a_2 transition) {
		g.lock();
		
		try {
			d newState = transition.a(d_3);
			
			if(newState != null) {
				d_3 = newState;
			} else {
				return false;
			}
		} finally {
			g.unlock();
		}
		
		return true;
	}
	
	/**
	 * Helper to perform an action if the state is Ready
	 * 
	 * @param runnable The action to perform
	 * @return true if state matches, false otherwise
	 */
	public boolean a(Runnable runnable) {
		return a(d.READY, runnable);
	}
	
	/**
	 * Do a transition only if the State matches
	 * @param expectedState the State to compare to
	 * @param transition the transition
	 * @return true if transition occured, false otherwise
	 */
	public boolean a(d expectedState, a_2 transition) {
		// The write lock makes the state check, the transition and the store one atomic step. A
		// null result from the transition leaves the state unchanged.
		g.lock();
		
		try {
			if(d_3 == expectedState) {
				d newState = transition.a(d_3);
				
				if(newState != null) {
					d_3 = newState;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} finally {
			g.unlock();
		}
		
		return true;
	}
	
	/**
	 * Run if state matches
	 * 
	 * @param expectedState The expected State
	 * @param runnable The runnable to run
	 * @return true if state matches, false otherwise
	 */
	public boolean a(d expectedState, Runnable runnable) {
		// Any number of these checks can run at once; only transitions exclude them.
		f.lock();
		
		try {
			if(d_3 == expectedState) {
				runnable.run();
			} else {
				return false;
			}
		} finally {
			f.unlock();
		}
		
		return true;
	}
	
	/**
	 * Perform an action if the given state is matched
	 * 
	 * @param expectedState The State to compare to
	 * @param action The action
	 * @return true if state matches, false otherwise
	 */
	public boolean a(d expectedState, e action) {
		f.lock();
		
		try {
			if(d_3 == expectedState) {
				action.a(d_3);
			} else {
				return false;
			}
		} finally {
			f.unlock();
		}
		
		return true;
	}
	
	/**
	 * Perform an action
	 * 
	 * @param action The action
	 */
	public void a(e action) {
		f.lock();
		
		try {
			action.a(d_3);
		} finally {
			f.unlock();
		}
	}

	/**
	 * Whether the Activity was finished recently or not
	 * 
	 * @return true if finished recently, false otherwise
	 */
	public boolean a() {
		// Returns false only if b() recorded a finish less than 30 000 ms ago. For example, a
		// finish at t followed by a call at t+10 000 gives false. The date is cleared either way,
		// so each finish is seen once.
		try {
			if(c != null) {
				n.c("onStart called with finish date : "+c.toString());
				
				if(c.getTime() > (new Date().getTime() - 30000)) {
					return false;
				}
			}
			
			return true;
		} finally {
			c = null;
		}
	}

	public void b() {
		// A finish time is only recorded while the state is READY.
		if(d_3 == d.READY) {
			c = new Date();
		}
	}
	
	public void a(Offer offer) {
		b.a(offer);
	}
}
