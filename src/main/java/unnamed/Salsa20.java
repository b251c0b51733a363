/*
 * Salsa20 stream cipher on byte arrays. salsa20Core expands a 32-byte key, a 16-byte input block
 * and a 16-byte constant into one 64-byte keystream block. salsa20Xor calls it once for each 64
 * bytes of message, with an 8-byte nonce and an 8-byte counter that goes up by one per block, and
 * XORs the keystream into the output. The little-endian helpers convert between bytes and 32-bit
 * words on both sides.
 */
package unnamed;

public class Salsa20 {

    /**
     * Rotates the 32-bit value left by bits, which must be between 1 and 31. The left shift is
     * done in int arithmetic and so drops the high bits, and the unsigned right shift brings them
     * back in at the bottom. Callers cast the result to int, which removes any sign extension from
     * the widening to long.
     */
    static long rotateLeft(int value, int bits) {
        long result = value << bits;
        long wrapped = value >>> (32 - bits);
        return result | wrapped;
    }

    /**
     * Assembles four bytes into an int with the byte at offset as the least significant; masking
     * with 0xff stops sign extension, so bytes ff 00 00 00 give 255.
     */
    static int readLittleEndianInt(byte[] from, int offset) {
        return (from[  offset] & 0xff) |
               ((from[offset+1] & 0xff) << 8) |
               ((from[offset+2] & 0xff) << 16) |
               ((from[offset+3] & 0xff) << 24);
    }

    /**
     * Writes the int back as four bytes, least significant first, undoing readLittleEndianInt.
     */
    static void writeLittleEndianInt(byte[] to, int offset, int value) {
        to[  offset] = (byte)value;
        value = value >>> 8;
        to[offset+1] = (byte)value;
        value = value >>> 8;
        to[offset+2] = (byte)value;
        value = value >>> 8;
        to[offset+3] = (byte)value;
    }


    /**
     * Fills x with 64 keystream bytes. k is read up to offset 31 and _nonce and _cipherConstant up
     * to offset 15, so they must hold at least 32, 16 and 16 bytes, and x at least 64.
     */
    public static int salsa20Core(byte[] x,
                                  byte[] _nonce,
                                  byte[] k,
                                  byte[] _cipherConstant) {
        // The state places the constant words on the diagonal (0, 5, 10, 15), key words at 1-4 and
        // 11-14, and the 16-byte nonce-and-counter input at 6-9.
        int v00, v01, v02, v03, v04, v05, v06, v07, v08, v09, v10, v11, v12, v13, v14, v15;
        {
            int v;
            v00 = readLittleEndianInt(_cipherConstant, 0);
            v = readLittleEndianInt(k, 0);
            v01 = v;
            v = readLittleEndianInt(k, 4);
            v02 = v;
            v = readLittleEndianInt(k, 8);
            v03 = v;
            v = readLittleEndianInt(k, 12);
            v04 = v;
            v = readLittleEndianInt(_cipherConstant, 4);
            v05 = v;
            v = readLittleEndianInt(_nonce, 0);
            v06 = v;
            v = readLittleEndianInt(_nonce, 4);
            v07 = v;
            v = readLittleEndianInt(_nonce, 8);
            v08 = v;
            v = readLittleEndianInt(_nonce, 12);
            v09 = v;
            v = readLittleEndianInt(_cipherConstant, 8);
            v10 = v;
            v = readLittleEndianInt(k, 16);
            v11 = v;
            v = readLittleEndianInt(k, 16 + 4);
            v12 = v;
            v = readLittleEndianInt(k, 16 + 8);
            v13 = v;
            v = readLittleEndianInt(k, 16 + 12);
            v14 = v;
            v = readLittleEndianInt(_cipherConstant, 12);
            v15 = v;
        }


        int x00 = v00;
        int x01 = v01;
        int x02 = v02;
        int x03 = v03;
        int x04 = v04;
        int x05 = v05;
        int x06 = v06;
        int x07 = v07;
        int x08 = v08;
        int x09 = v09;
        int x10 = v10;
        int x11 = v11;
        int x12 = v12;
        int x13 = v13;
        int x14 = v14;
        int x15 = v15;

        // 20 rounds: a column round followed by a row round each pass
        for (int round=20; round>0; round-=2) {

            // Column round: each group of four lines updates one column of the 4x4 state, adding
            // two words, rotating by 7, 9, 13 or 18, and XORing into a third.
            x04 ^= (int)rotateLeft(x00+x12,  7);
            x08 ^= (int)rotateLeft(x04+x00,  9);
            x12 ^= (int)rotateLeft(x08+x04, 13);
            x00 ^= (int)rotateLeft(x12+x08, 18);

            x09 ^= (int)rotateLeft(x05+x01,  7);
            x13 ^= (int)rotateLeft(x09+x05,  9);
            x01 ^= (int)rotateLeft(x13+x09, 13);
            x05 ^= (int)rotateLeft(x01+x13, 18);

            x14 ^= (int)rotateLeft(x10+x06,  7);
            x02 ^= (int)rotateLeft(x14+x10,  9);
            x06 ^= (int)rotateLeft(x02+x14, 13);
            x10 ^= (int)rotateLeft(x06+x02, 18);

            x03 ^= (int)rotateLeft(x15+x11,  7);
            x07 ^= (int)rotateLeft(x03+x15,  9);
            x11 ^= (int)rotateLeft(x07+x03, 13);
            x15 ^= (int)rotateLeft(x11+x07, 18);

            // Row round: the same add, rotate and XOR steps applied along the rows. Ten passes of
            // a column round and a row round give 20 rounds.
            x01 ^= (int)rotateLeft(x00+x03,  7);
            x02 ^= (int)rotateLeft(x01+x00,  9);
            x03 ^= (int)rotateLeft(x02+x01, 13);
            x00 ^= (int)rotateLeft(x03+x02, 18);

            x06 ^= (int)rotateLeft(x05+x04,  7);
            x07 ^= (int)rotateLeft(x06+x05,  9);
            x04 ^= (int)rotateLeft(x07+x06, 13);
            x05 ^= (int)rotateLeft(x04+x07, 18);

            x11 ^= (int)rotateLeft(x10+x09,  7);
            x08 ^= (int)rotateLeft(x11+x10,  9);
            x09 ^= (int)rotateLeft(x08+x11, 13);
            x10 ^= (int)rotateLeft(x09+x08, 18);

            x12 ^= (int)rotateLeft(x15+x14,  7);
            x13 ^= (int)rotateLeft(x12+x15,  9);
            x14 ^= (int)rotateLeft(x13+x12, 13);
            x15 ^= (int)rotateLeft(x14+x13, 18);
        }


        // Adds the starting words back in (mod 2^32), so the output cannot be turned back into the
        // state by running the rounds in reverse.
        int z00 = x00+v00;
        int z01 = x01+v01;
        int z02 = x02+v02;
        int z03 = x03+v03;
        int z04 = x04+v04;
        int z05 = x05+v05;
        int z06 = x06+v06;
        int z07 = x07+v07;
        int z08 = x08+v08;
        int z09 = x09+v09;
        int z10 = x10+v10;
        int z11 = x11+v11;
        int z12 = x12+v12;
        int z13 = x13+v13;
        int z14 = x14+v14;
        int z15 = x15+v15;

        writeLittleEndianInt(x,  0, z00);
        writeLittleEndianInt(x,  4, z01);
        writeLittleEndianInt(x,  8, z02);
        writeLittleEndianInt(x, 12, z03);
        writeLittleEndianInt(x, 16, z04);
        writeLittleEndianInt(x, 20, z05);
        writeLittleEndianInt(x, 24, z06);
        writeLittleEndianInt(x, 28, z07);
        writeLittleEndianInt(x, 32, z08);
        writeLittleEndianInt(x, 36, z09);
        writeLittleEndianInt(x, 40, z10);
        writeLittleEndianInt(x, 44, z11);
        writeLittleEndianInt(x, 48, z12);
        writeLittleEndianInt(x, 52, z13);
        writeLittleEndianInt(x, 56, z14);
        writeLittleEndianInt(x, 60, z15);

        return 0;
    }




    /**
     * XORs mlen bytes of m with keystream into c. It reads 8 nonce bytes starting at nonce_offset
     * and needs a 32-byte key. Each byte is read from m before the same index of c is written, so
     * c and m may be the same array. It returns 0 on every path.
     */
    public static int salsa20Xor(byte[] c,
                                 byte[] m,
                                 int mlen,
                                 byte[] nonce,
                                 int nonce_offset,
                                 byte[] key) {
        byte[] i = new byte[16];
        byte[] x = new byte[64];
        // An empty message returns at once, so no keystream is generated.
        if (mlen == 0) {
            return 0;
        }

        // 8 nonce bytes followed by an 8 byte little endian block counter
        for (int k=0; k<8; k++) {
            i[k] = nonce[k + nonce_offset];
        }
        for (int k=8; k<16; k++) {
            i[k] = 0;
        }
        int cpos = 0;
        int mpos = 0;
        while (mlen >= 64) {
            Salsa20.salsa20Core(x, i, key, Crypto.cipherConstant);
            for (int j=0; j<64; j++) {
                c[cpos+j] = (byte)(m[mpos+j]^x[j]);
            }
            // Adds one to the little-endian counter in bytes 8-15, carrying through u: bytes ff 00
            // ... become 00 01 ..., and a counter of all ff bytes wraps to zero.
            int u = 1;
            for (int j=8; j<16; j++) {
                u += i[j] & 0xff;
                i[j] = (byte)u;
                u >>>= 8;
            }
            mlen -= 64;
            cpos += 64;
            mpos += 64;
        }
        // A last partial block of 1 to 63 bytes uses only the first mlen bytes of a fresh
        // keystream block; the counter is not advanced afterwards.
        if (mlen != 0) {
            Salsa20.salsa20Core(x, i, key, Crypto.cipherConstant);
            for (int j=0; j<mlen;j++) {
                c[cpos+j] = (byte)(m[mpos+j]^x[j]);
            }
            return 0;
        }

        return 0;
    }



}
