/*
 * Works out the process's CPU ABI. It finds the loaded libc through /proc/self/maps, reads that
 * file's ELF header and maps the header's machine field to an ABI name. It falls back to
 * Build.CPU_ABI when the machine is unknown or reading fails. The result is cached in a static
 * field under the class lock, so only the first getAbi call touches files.
 */
package unnamed;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AbiDetector {
	private static boolean is64Bit = false;
	private static String abi = null;

	private static String detectAbi() {
		synchronized (AbiDetector.class) {
			if (abi == null) {
				try {
					ElfHeader header = readElfHeader();
					// ELFCLASS64
					if (header.elfClass == 2) is64Bit = true;

					switch (header.machine) {
						case 3: // EM_386
							abi = "x86";
							break;
						case 8: // EM_MIPS
							abi = "mips";
							break;
						case 40: // EM_ARM
							abi = "armeabi";
							break;
						case 62: // EM_X86_64
							abi = "x86_64";
							break;
						case 183: // EM_AARCH64
							abi = "arm64-v8a";
							break;
						default:
							abi = Build.CPU_ABI;
							break;
					}
				} catch (IOException e) {
					abi = Build.CPU_ABI;
				}
			}
		}
		return abi;
	}

	public static String getAbi() {
		detectAbi();
		return abi;
	}

	public static boolean is64BitSupported() {
		// SUPPORTED_64_BIT_ABIS exists only from Lollipop on, so older devices report false; an
		// empty array also means no 64-bit ABI.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
				Build.SUPPORTED_64_BIT_ABIS != null &&
				Build.SUPPORTED_64_BIT_ABIS.length > 0;
	}

	private static ElfHeader readElfHeader() throws IOException {
		ByteBuffer buffer;
		FileInputStream stream = new FileInputStream(findLibcPath());
		// 52 bytes is the 32-bit ELF header size, which is enough to reach the class byte and the
		// machine field in both 32- and 64-bit files.
		byte[] data = new byte[52];
		if (stream.read(data) != data.length) {
			throw new IOException("File too short");
		}
		stream.close();
		buffer = ByteBuffer.wrap(data);
		return new ElfHeader(buffer);
	}

	private static String findLibcPath() throws IOException {
		BufferedReader mapReader = new BufferedReader(new FileReader("/proc/self/maps"));
		try {
			for (; ; ) {
				String line = mapReader.readLine();
				if (line == null) {
					break;
				}
				if (line.contains("/system/lib/libc.so") || line.contains("/system/lib64/libc.so")) {
					// A maps line ends with the mapped path, so cutting from the first slash
					// yields the file path.
					return line.substring(line.indexOf('/'));
				}
			}
		} catch (Throwable ignored) {
		} finally {
			if (mapReader != null) {
				mapReader.close();
			}
		}
		// When no libc mapping is found or reading it fails, the header is read from the process's
		// own executable instead.
		return "/proc/self/exe";
	}
}
