package unnamed;

/**
 * Poly1305 over 17 little-endian base-256 limbs held in ints. Limbs 0 to 15 carry bits 0 to 127,
 * and limb 16 carries bits 128 and up.
 */
public class Poly1305 {
    // 2^136 - (2^130 - 5): adding it subtracts the prime 2^130 - 5 modulo 2^136
    static final int[] prime = new int[17];
    static {
        prime[0] = 5;  // little endian order
        // 252 in limb 16 is 0xFC at bit 128, which equals 2^136 - 2^130. Limb 0 supplies the +5.
        prime[16] = 252;
    }

    /**
     * out = out + in.  Assumes 17 base 256 digits on input.
     */
    static void add(int[] out, int[] in) {
        int i;
        int acc = 0;
        // The carry out of limb 16 is dropped, so the sum is taken modulo 2^136.
        for (i=0;i<17;i++) {
            int digit = out[i] + in[i];
            acc += digit;
            out[i] = acc & 0xff;
            acc >>>= 8;
        }
    }

    /**
     * Partially reduces h modulo 2^130-5 by folding the bits above 2^130
     * back in, multiplied by 5.
     */
    static void reduce(int[] h) {
        int i;
        int fivec = 0;
        int acc = 0;
        for (i=0; i<16; i++) {
            int digit = acc + h[i];
            acc = digit & 0xff;
            h[i] = acc;
            acc = digit >>> 8;
        }
        acc += h[16];
        // Only bits 128 and 129 stay in limb 16. Everything from 2^130 up is folded back in times
        // 5, since 2^130 is 5 mod p.
        h[16] = acc & 3;
        fivec += (acc >>> 2)*5;
        for (i=0; i<16; i++) {
            acc = fivec + h[i];
            fivec = acc & 0xff;
            h[i] = fivec;
            fivec = acc >>> 8;
        }
        // The last carry lands in limb 16, which may then exceed 3, so the result is only partly
        // reduced.
        h[16] += fivec;
    }

    /**
     * Subtract 2^130-5 if the result is not negative.  Leave the result
     * otherwise.
     */
    static void conditionalSubtract(int[] h) {
        // compute h-p
        int i;
        int[] tmp = new int[17];
        for (i=0; i<17; i++) {
            tmp[i] = h[i];
        }
        // This adds 2^136 - p modulo 2^136. When h >= p it leaves h - p with bit 135 clear. When h
        // < p it wraps and sets bit 135.
        add(h, prime);
        // select h-p or h, depending on the high bit.
        int mask = - (h[16]>>>7);
        for (i=0; i<17; i++) {
            int diff = tmp[i] ^ h[i];
            int s = diff & mask;
            h[i] = h[i] ^ s;
        }
    }


    /**
     * h = h*r mod p, partly reduced. The int sums stay below 2^31 only while reduce keeps the
     * limbs near byte size.
     */
    static void multiply(int[] h, int[] r) {
        int[] c = new int[17];
        for (int i=0; i<17; i++) {
            int acc = 0;
            int j;
            for (j=0; j<=i; j++) {
                acc += h[j]*r[i-j];
            }
            for (; j<17; j++) {
                // A product at limb i+17 has weight 2^136 = 64*2^130, which is 64*5 = 320 mod p,
                // so it is folded into limb i.
                acc += h[j]*320*r[i+17-j];
            }
            c[i] = acc;
        }
        for (int i=0; i<17; i++) {
            h[i] = c[i];
        }
        reduce(h);
    }


    /**
     * Writes a 16-byte tag for n bytes of m from mpos, using a 32-byte key, and always returns 0.
     * When n is 0 the tag is key bytes 16..31.
     */
    public static int mac(byte[] out,
                          int outpos,
                          byte[] m,
                          int mpos,
                          long n,
                          byte[] key) {
        int[] r = new int[17]; // the key
        int[] h = new int[17]; // the state
        int[] c = new int[17]; // the current block
        int i;

        // r = key[0..15], with the required bits cleared.
        r[0] = key[0]&0xff;
        r[1] = key[1]&0xff;
        r[2] = key[2]&0xff;
        // Clamping clears the top 4 bits of bytes 3, 7, 11 and 15, and the low 2 bits of bytes 4,
        // 8 and 12.
        r[3] = key[3]&0x0f;
        r[4] = key[4]&0xfc;
        r[5] = key[5]&0xff;
        r[6] = key[6]&0xff;
        r[7] = key[7]&0x0f;
        r[8] = key[8]&0xfc;
        r[9] = key[9]&0xff;
        r[10] = key[10]&0xff;
        r[11] = key[11]&0x0f;
        r[12] = key[12]&0xfc;
        r[13] = key[13]&0xff;
        r[14] = key[14]&0xff;
        r[15] = key[15]&0x0f;
        r[16] = 0;
        // the state starts at 0.
        for (i=0; i<17; i++) {
            h[i] = 0;
        }
        // handle each block
        while (n > 0) {
            // h = (h + block)*r, the block followed by a 1 byte
            for (i=0; i<17; i++) {
                c[i] = 0;
            }
            for (i=0; i<16 && i<n; i++) {
                c[i] = m[mpos+i]&0xff;
            }
            // The 1 goes right after the data. A full block sets limb 16 (2^128), and a 3-byte
            // tail gives b0 b1 b2 1 0 ...
            c[i] = 1;
            mpos += i;
            n -= i;
            add(h, c);
            multiply(h, r);
        }

        // fully reduce h modulo 2^130-5
        conditionalSubtract(h);

        // c = key[16..31]
        for (i=0; i<16; i++) {
            c[i] = key[i+16]&0xff;
        }
        c[16] = 0;
        // now add h and c together.
        add(h, c);
        // Only the lower 128 bits should be put into the out
        // buffer.
        for (i=0; i<16; i++) {
            // Any carry past bit 127 from the final add is discarded here.
            out[outpos+i] = (byte)h[i];
        }

        return 0;
    }

}
