/*
 * Delayed task posted by ScaleStepListener at bounce step 0 that starts the lc scale-in through
 * animateSecond, carrying the run's token.
 */
package unnamed;

class ScaleStepDelayTask implements Runnable{

        final ScaleStepListener listener;

        ScaleStepDelayTask(ScaleStepListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            this.listener.owner.animateSecond(this.listener.token);
        }
}
