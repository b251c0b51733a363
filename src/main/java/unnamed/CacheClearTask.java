package unnamed;

/**
 * Clears the image caches of the owning loader.
 */
class CacheClearTask implements Runnable { 
    final AsyncImageLoader owner;

    CacheClearTask(AsyncImageLoader asyncImageLoader) {
        owner = asyncImageLoader;
    }
    
    /**
     * Runs on the loader's Handler thread and empties both caches.
     */
    @Override
    public void run() {
        owner.clearCache();        
    }
    
} // end of class
