/*
 * Records a wall-clock start time and, on stop, returns the seconds since then rounded to the
 * nearest whole second; -1 marks a time not yet taken.
 */
package unnamed;

class StopWatch {

    final String tag;

    StopWatch(String tag) {
        this.tag = tag;
    }

    long startTime = -1;
    long stopTime = -1;

    void start() {
        startTime = System.currentTimeMillis();
        stopTime = -1;
    }

    // elapsed time in seconds, rounded
    int stop() {
        stopTime = System.currentTimeMillis();
        // For example, 1499 ms gives 1 and 1500 ms gives 2.
        return  (int)((stopTime - startTime + 500) / 1000);
    }
}
