/*
 * Parses the start of an ELF header from a buffer: it switches the buffer to little-endian, which
 * also changes the order for the caller, checks the magic, then reads the class and data bytes,
 * and finally the type and machine fields.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class ElfHeader {
   public byte elfClass;
   public byte elfData;
   public short type;
   public short machine;

   public ElfHeader(ByteBuffer buffer) throws IOException {
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      // "\u007fELF" magic read as a little-endian int
      if(buffer.getInt() != 1179403647) {
         throw new IOException("Not Elf File");
      } else {
         this.elfClass = buffer.get();
         this.elfData = buffer.get();
         ((Buffer) buffer).position(buffer.position() + 10);
         this.type = buffer.getShort();
         this.machine = buffer.getShort();
      }
   }
}
