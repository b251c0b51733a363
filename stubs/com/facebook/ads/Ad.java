// Stand-in for Facebook Audience Network's Ad: an ad object that can be destroyed.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
