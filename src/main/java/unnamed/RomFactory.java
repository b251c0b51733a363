/*
 * Chooses the ROM adapter for the device. createRom tests the ROM predicates in a fixed order, so
 * the first match wins, and initializes the chosen adapter. It falls back to an initialized
 * CommonRomAdapter when nothing matches or when the match reports itself not adapted after init.
 */
package unnamed;

public class RomFactory {

	private static RomFactory instance;

	/**
	 * Lazily created singleton using double-checked locking; createRom still builds a new adapter
	 * on every call.
	 */
	public static RomFactory getInstance() {
		if (instance == null) {
			synchronized (RomFactory.class) {
				if (instance == null) {
					instance = new RomFactory();
				}

			}

		}
		return instance;
	}

	public RomAdapter createRom() {
		RomAdapter romAdapter = null;

		if (RomUtils3.isMiuiRom()) {
			// A first-branch ROM that fails this version check gets no adapter, and because later
			// branches are not tried it ends with CommonRomAdapter.
			if (RomUtils3.isMiuiUpper7()) {
				romAdapter = new MiuiRom();
			}
		} else if (RomUtils3.isFuntouchRom()) {
			romAdapter = new VivoRomAdapter();
		} else if (RomUtils3.isEmuiRom()) {
			romAdapter = new EmuiRomAdapter();
		} else if (RomUtils3.isColorRom()) {
			romAdapter = new OppoRom();
		} else if (RomUtils3.isFlymeRom()) {
			romAdapter = new FlymeRomAdapter();
		} else if (RomUtils3.isAmigoRom()) {
			romAdapter = new AmigoRom();
		} else if (RomUtils3.isLetvRom()) {
			romAdapter = new LetvRomAdapter();
		} else if (RomUtils3.isSamSungRom()) {
			romAdapter = new SamsungRomAdapter();
		} else if (RomUtils3.isKoobeeRom() || RomUtils3.isKoobeeCooperateRom()) {
			romAdapter = new KoobeeRomAdapter();
		}

		if (romAdapter == null) {
			romAdapter = new CommonRomAdapter();

			romAdapter.init();
		} else {
			romAdapter.init();
			if (romAdapter.isAdapted()) {
				return romAdapter;
			} else {
				romAdapter = new CommonRomAdapter();

				romAdapter.init();
			}
		}

		return romAdapter;
	}

}
