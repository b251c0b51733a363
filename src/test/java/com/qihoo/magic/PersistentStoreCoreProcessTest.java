package com.qihoo.magic;

import org.junit.Test;

import unnamed.PersistentServiceProxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A space's persistent bytes, kept by the plugin manager's FilePersistentStorage ("persistent"). */
public class PersistentStoreCoreProcessTest extends CoreProcessJob {

    @Test
    public void aSpaceKeepsItsBytesAndFlag() {
        PersistentServiceProxy store = PersistentServiceProxy.getInstance();
        assertEquals(3, store.write(new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, store.read());
        assertEquals(3, store.trim());
        store.setEnabled(true);
        store.clear();
        assertNull(store.read());
        assertTrue(store.isEnabled());
    }
}
