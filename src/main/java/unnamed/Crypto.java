/*
 * Derives a 32-byte key sk with CipherCore.hSalsa20 from bArr3, bArr4 and cipherConstant. It then
 * passes sk, bArr, bArr2, the length cast to int and bArr3 read from offset 16 to
 * Salsa20.salsa20Xor, and returns that call's result.
 */
package unnamed;

public class Crypto {
    public static final byte[] cipherConstant = {(byte) 101, (byte) 120, (byte) 112, (byte) 97, (byte) 110, (byte) 100, (byte) 32, (byte) 51, (byte) 50, (byte) 45, (byte) 98, (byte) 121, (byte) 116, (byte) 101, (byte) 32, (byte) 107};

    public static int streamCrypt(byte[] bArr, byte[] bArr2, long length, byte[] bArr3, byte[] bArr4) {
        byte[] sk = new byte[32];
        CipherCore.hSalsa20(sk, bArr3, bArr4, cipherConstant);
        return Salsa20.salsa20Xor(bArr, bArr2, (int) length, bArr3, 16, sk);
    }
}
