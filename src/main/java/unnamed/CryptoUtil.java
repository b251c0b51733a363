/*
 * Static entry points to cipher routines: encryptBlock forwards every argument to
 * NativeCipher.crypt, and encrypt hands a fresh 32-byte buffer, magic and key to KeyDeriver.derive
 * before calling CipherCore.crypt with that buffer, a 16-byte zero block and
 * Crypto.cipherConstant; both return the callee's int unchanged.
 */
package unnamed;

public class CryptoUtil {

  private static byte[] zeroBlock = new byte[16];
  static {
    for (int i = 0; i < zeroBlock.length; ++i) {
      zeroBlock[i] = (byte) 0;
    }
  }

  public static int encryptBlock(final byte[] data, final byte[] key,
      final long seq, final byte[] magic, final byte[] cipherBlock) {
    return NativeCipher.crypt(
        data, key, seq, magic, cipherBlock);
  }

  public static int encrypt(byte[] data, byte[] key, byte[] magic) {
    byte[] sk = new byte[32];
    byte[] ccs = Crypto.cipherConstant;

    KeyDeriver.derive(sk, magic, key);

    int rc = CipherCore.crypt(data, zeroBlock, sk, ccs);
    return rc;
  }

}
