package javax.comm;

import Serialio.SerialPortLocal;

import java.io.IOException;
import java.util.TooManyListenersException;

/**
 * This task runs once a serial port is open and checks
 * the watched port events. When one occurs, it sends
 * a serial event to the registered listener.
 */
public class SerialPortEventTask extends Thread implements SerialPortEventListener {
    
    SerialPortEvent se;
    /**
     * Milliseconds slept between polling passes in run.
     */
    int period = 10;
    private EventWatch evWatch;
    private boolean abortTaskDone;
    protected SerialPortEventListener speListener;
    protected SerialPortLocal jsp;
    protected StatusAcceptor sa;
    protected SerialPort spx;
    private boolean abortTask, done, pauseTask, paused;

    /**
     * Creates a task to check event changes.
     */
    public SerialPortEventTask(SerialPort port, SerialPortLocal jsp) {
        this.jsp = jsp;
        spx = port;
        // EventWatch queries jsp.isSupported in its constructor, so jsp must be assigned before
        // this line.
        evWatch = new EventWatch();
        abortTaskDone = false;
        abortTask = false;//set true to abort thread
        done = false;
        pauseTask = false;
        paused = false;
    }
    
    /**
     * Changes event notification check list.
     */
    public void setWatchEvent(int event, boolean watch) {
        int ndx;
        int len = evWatch.length;
        // Unsupported events only print a message and keep notify false. Event codes not in the
        // table are ignored without any message.
        for (ndx=0; ndx<len; ndx++) {
            if (evWatch.type[ndx] == event) {
                if (evWatch.isSupported[ndx]) {
                    evWatch.notify[ndx] = watch;
                } else {
                    String errMsg = "Unsupported event type: "+
                    evWatch.evNames[ndx]+": Some notifyOnXXX methods " +
                    		"SHOULD be defined to throw " +
                    		"UnsupportedCommOperationException " +
                    		"(this is a javax.comm design flaw)";
                    System.out.println(errMsg);
                }
            }
        }
    }
    
    /**
     * Adds an event listener.
     */
	public void addEventListener(SerialPortEventListener spelisten)
		throws java.util.TooManyListenersException {
		// Only one listener is allowed; a second add throws until removeEventListener is called.
		if (speListener == null) {
			speListener = spelisten;
			return;
		}
		throw new java.util.TooManyListenersException("Sun limits listeners to one");
	}

	/**
	 * Removes an event listener.
	 */	
	public void removeEventListener() {
        // While no listener is set, run skips the checks and valPrev is not updated. The first
        // change reported after re-adding is then measured against the older state.
        speListener=null;
	}

	/**
	 * Fallback handler; only reports that no listener is registered.
	 */ 
	public void serialEvent(SerialPortEvent sev) {
		System.out.println("SerialPortEventTask: no registered listeners");
	}
	
    /**
     * Sets the thread's period to check for
     * events. Default is 10 msec.
     */
	public void setCheckPeriod(int msec) {
		// The value must be zero or more: a negative value makes sleep throw
		// IllegalArgumentException, which run does not catch.
		period = msec;
	}    
	
   /**
     * Sets the object that receives status messages.
     */
	public void setStatusAcceptor(StatusAcceptor st) {
		sa = st;
	}

    public void statusMsg(String s) {
        if (sa != null) {
            sa.statusMsg(s);
        }
	}
	
    /**
     * Stops any event processing by pausing this task,
     * and waits up to msec for the task to get paused.
     */
    public void waitPause(int msec) throws IOException {
        // Polls every 50 ms. With msec of zero or less the loop never runs and the exception is
        // thrown even if the task is already paused. Abort also ends the wait with the exception.
        long timeStamp = System.currentTimeMillis();
        long endTime = timeStamp + msec;
        // The pause request stays set after a timeout; the caller still has to call endPause.
        begPause();
        while ((timeStamp<endTime)&&(!abortTask)) {
            if (paused) {
                return;
            }
            try {
                sleep(50);
            } catch (InterruptedException ie) {}
            timeStamp = System.currentTimeMillis();
        }
        // if reach here then timed out waiting for pause
        throw new IOException(getClass().getName()+": Task not paused before timeout");
    }

    /**
     * Pause task so other threads can do port operations, then
     * call endPause
     */    
    public void begPause() {
        // This only requests a pause; paused becomes true once run finishes its current pass and
        // enters doPause.
        pauseTask = true; // when hit run loop pause it
    }

    public boolean isPaused() {
        return paused;
    }
    
    /** 
     * Restart thread running.
     */
    public void endPause() {
        // Cleared before notifying, so run does not go straight back into doPause.
        pauseTask = false;
        synchronized (this) {
            notify();
        }
    } 

    /**
     * Starts event processing.
     */    
    public void run() {
        // wait until the port is open
        while (!jsp.isOpen()) {
            try {
                sleep(100);
            } catch (InterruptedException e) {
                // abort() interrupts this sleep; the main loop then sees abortTask and ends.
                break;
            }
        }
        
        // The only way out of this loop is abortTask.
        while (true) {
            if (abortTask) {
                break;
            }
            try {
                // task may have been created without users assigning a listener
                // may have been suspended after the listener was removed
                if (speListener != null) {
                    try { 
                        int maxndx=evWatch.length;
                       
                        // One pass in table order; each watched event fires at most once per pass.
                        for (int ndx=0; ndx<maxndx; ndx++) {
                           
                            if (evWatch.notify[ndx]) {
                                if (evWatch.isEvent(ndx)) {
                                    se = new SerialPortEvent(spx, evWatch.type[ndx], 
                                        evWatch.valPrev[ndx], evWatch.eVal);                                                               
                                    speListener.serialEvent(se);
                                    // Updated only after the listener returns. If the listener
                                    // throws, the same change is reported again on the next pass.
                                    evWatch.valPrev[ndx] = evWatch.eVal;
                                }                              
                            }
                        }
                    } catch ( IOException e ) {
                        // IOExceptions are expected while pausing, aborting or after the port
                        // closes, so they are printed only otherwise.
                        if ((!abortTask) && (!pauseTask) && 
                        	(jsp.isOpen())) {
                            e.printStackTrace();
                        }
                    } catch ( Exception e ) {
                        e.printStackTrace();                   
                    }
                }

                // if pausing let main thread know, and reloop waiting on notify call
                if (pauseTask) doPause();
                sleep(period);
            } catch (InterruptedException ie) {
            }
        }
        // Wakes threads blocked in waitDone(false).
        abortTaskDone = true;
        waitDone(true);// notify -- if pending any waitDone on task being done
    }
    
    // Wait here until the endPause method gets hit, then notify will
    // make this wait stop, then just return, back into the run loop
    private void doPause() {
        synchronized (this) {
            try {
                // Set while holding the monitor. wait() releases it so endPause can call notify.
                paused = true; //tell main thread OK to do port stuff now
                while (pauseTask) wait();
            } catch (InterruptedException ie) {
            	ie.printStackTrace();
            }
            // Reached after endPause or after an interrupt from abort; the run loop then rechecks
            // abortTask.
            paused = false;
        }
    } 
    
    /**
     * Abort the task. Do not wait till complete.
     */
    public void abort() {
        abortTask = true;
        // Wakes the thread from sleep() or from the wait in doPause.
        interrupt();// wake up if in a sleep()    
    }

    /**
     * Either wakes all threads waiting on this task, or
     * waits for the task to be done.
     * @param forever if true, notifies all waiting threads;
     *        otherwise waits unless the task is already done.
     */
    public synchronized void waitDone(boolean forever) {
        if (forever) {
            notifyAll(); // wake up any waiting to get a port
        } else {
            try {
                if (!abortTaskDone) {
                    // Blocks until a notifyAll, which run sends when it ends. An interrupt also
                    // returns.
                    wait();
                }
            } catch (InterruptedException ie) {
            }
        }
    }

    /**
     * Watches for any event change.
     */
    class EventWatch {
        protected int[] type;// remember which event this is
        protected boolean[] isSupported;	// check if it is one of javax.comm
        protected String[] evNames;
        protected int length;
        protected boolean[] notify; // when to ignore an event
        protected boolean[] valPrev;// remember previous
        boolean eVal; // used to get current event value
        int cnt;
        boolean readSinceRxBufCheck;
        boolean sendSinceTxBufEmpty;
        int prevTxQue = 0;
        int prevRxQue = 0;
        
        protected EventWatch() {
            // Order matters: isEvent switches on the index, so index 0 must be CD through 9
            // OUTPUT_BUFFER_EMPTY, and evNames must follow the same order.
            type = new int[] {SerialPortEvent.CD,
                SerialPortEvent.CTS,
                SerialPortEvent.DSR,
                SerialPortEvent.RI,
                SerialPortEvent.BI, 
                SerialPortEvent.FE, 
                SerialPortEvent.OE,
                SerialPortEvent.PE,
                SerialPortEvent.DATA_AVAILABLE,
                SerialPortEvent.OUTPUT_BUFFER_EMPTY};
                
            isSupported = new boolean[type.length];
                
            evNames = new String[] {"sigCD",// serial names -----------
                "sigCTS",
                "sigDSR",
                "sigRing",
                "sigBreak", 
                "sigFrameErr", 
                "sigOverrun",
                "sigParityErr",
                "rxReadyCount",
                "txBufCount"};
            // type and evNames must be the same length, since all arrays are indexed in parallel.
            length = evNames.length;
            notify = new boolean[length];
            valPrev = new boolean[length];

            for (int ndx=0; ndx<length; ndx++) {
                notify[ndx] = false;
                isSupported[ndx] = true;
            }

            // Mark events the port does not support
            for (int ndx=0; ndx<evNames.length; ndx++) {
            	// default is all are supported
                if (!jsp.isSupported(evNames[ndx])) {
            		// The evNames strings are the keys passed to jsp.isSupported.
            		isSupported[ndx] = false;
            	}
            }
        }
        
        /**
         * Returns true if the event being watched is detected.
         * For signal events eVal is set to the current state
         * of the signal.
         */
        protected boolean isEvent(int eNdx) throws IOException {
        	boolean genEvent = true;
            switch (eNdx) {
                case 0:
                	eVal = jsp.sigCD();
                	// Signal lines (indexes 0–3) fire only on a change. For example, CTS going
                	// from false to true gives an event with old value false and new value true.
                	if ( eVal == valPrev[eNdx] )
                		genEvent = false;
                    break;
                case 1:
                	eVal = jsp.sigCTS();
                	if ( eVal == valPrev[eNdx] )
                		genEvent = false;
                    break;
                case 2:
                	eVal = jsp.sigDSR();
                	if ( eVal == valPrev[eNdx] )
                		genEvent = false;
                    break;
                case 3:
                	eVal = jsp.sigRing();
                	if ( eVal == valPrev[eNdx] )
                		genEvent = false;
                    break;
                case 4:
                	// Error flags (indexes 4–7) fire on every pass in which jsp reports them true,
                	// not only on a change.
                	eVal = genEvent = jsp.sigBreak();
                    break;
                case 5:
                	eVal = genEvent = jsp.sigFrameErr();
                    break;
                case 6:
                	eVal = genEvent = jsp.sigOverrun();
                    break;
                case 7:
                	eVal = genEvent = jsp.sigParityErr();
                    break;
                case 8:
                    readSinceRxBufCheck = jsp.readSinceRxBufCheck();
                    cnt = jsp.rxReadyCount();
                    // This fires when the count changed or a read happened since the last check,
                    // and the count is above zero. For example, 5→5 with no read gives no event,
                    // 5→8 gives one, and 8→0 gives none but records 0.
                    if ((cnt != prevRxQue) || readSinceRxBufCheck ) {
                        prevRxQue = cnt;
                        eVal = false;
                        jsp.clearReadSinceRxBufCheck();
                        readSinceRxBufCheck = false;
                        if ( cnt <= 0 ) { 
                        	genEvent = false;
                        }
                    } else {
                    	genEvent = false;
                    }
                    break;

                case 9:
                    // The OR keeps a send seen on an earlier pass until the buffer drains. The
                    // event fires once, when the count reaches 0 after a send.
                    sendSinceTxBufEmpty |= jsp.sendSinceTxBufEmpty();
                    cnt = jsp.txBufCount();
                    if (cnt == 0 && sendSinceTxBufEmpty) {
                        eVal = false;
                        jsp.clearSendSinceTxBufEmpty();
                        sendSinceTxBufEmpty = false;
                    } else {
                        genEvent = false;   
                    }
                    break;                
                
                default:
                    // Indexes beyond 9 end up in the IOException handler in run.
                    throw new IOException("Invalid event");

            } // end of ev detection code
           
            return genEvent;
        }      
    }    
}
