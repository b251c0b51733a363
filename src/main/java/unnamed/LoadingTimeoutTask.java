/*
 * Posted by startAnim with a 30 second delay. Clearing loading makes the next enter-animation end
 * move on to expanding.
 */
package unnamed;

class LoadingTimeoutTask implements Runnable {
    final LaunchAnimView owner;

    LoadingTimeoutTask(LaunchAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loading.set(false);
    }
}
