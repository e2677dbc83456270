package threads;

/** A thread that runs one block. */
public final class WorkerThread extends Thread {

    public WorkerThread(Runnable block) {
        super(block);
    }
}
