/*
 * Applies a fixed straight-line network of AND, AND-NOT, OR and XOR steps to the numbered fields
 * of a shared CipherState, overwriting them in place. BitslicePermutation keeps the CipherState
 * reference it was built with. permute reads and writes only that object's fields and never
 * touches its byte array arguments, so the fields hold the result after the call. Because every
 * operator is bitwise, each bit position of the fields is computed independently, so one call runs
 * the same network on as many parallel lanes as the fields have bits. Many fields serve both as
 * inputs and as scratch that is overwritten several times, so the statement order fixes the
 * result. A second call on the same state works from the new values rather than repeating the
 * first result.
 */
package unnamed;

/**
 * Bitsliced boolean network that updates the words of a {@link CipherState}
 * in place.
 */
final class BitslicePermutation implements BlockTransform {

    /**
     * The reference is stored as given and not copied, so other holders of the same CipherState
     * see every update made by permute, and permute sees any writes they make between calls.
     */
    private CipherState state;

    /**
     * Requires a non-null state: the reference is stored unchecked, and permute dereferences it on
     * its first statement.
     */
    BitslicePermutation(CipherState state) {
    	this.state = state;
    }

    /**
     * Runs the network once over the shared state. The byte arrays are not read.
     */
    @Override
    public final void permute(byte[] input, byte[] output) {

	// Each step combines whole fields with bitwise operators, so every bit position is an
	// independent lane. Here x67 keeps only the bits where x34 is clear: x67 = 0b1100 with x34 =
	// 0b1010 leaves 0b0100. The chain folds x139, x105 and x69 into that before x64 absorbs it.
	state.x67 = state.x67  & ~state.x34 ;
	state.x67 = state.x139 ^ state.x67;
	state.x67 = state.x105 | state.x67;
	state.x67 = state.x69 ^ state.x67;
	
	// x64 absorbs the new x67, and x45 then absorbs that updated x64, so x45 depends on the whole
	// chain above; swapping the two lines would feed x45 the old x64 instead.
	state.x64 = state.x67 ^ state.x64;
	state.x45 = state.x64 ^ state.x45;
	
	// x2, x94, x34 and x152 have not been written yet, so this chain reads their entry values; the
	// OR with x34 forces a 1 in every lane where x34 is 1 before the XOR with x152.
	state.x114 = state.x2 | state.x114;
	state.x114 = state.x94 ^ state.x114;
	state.x114 = state.x114 |  state.x34;
	state.x114 = state.x152 ^ state.x114;
	state.x96 = state.x114 ^ state.x96;
	
	// The AND with x10 zeroes x96 in lanes where x10 is 0, so in those lanes x43 absorbs only
	// x141.
	state.x96 = state.x10 & state.x96;
	
	state.x96 = state.x141 ^ state.x96;
	state.x43 = state.x96 ^ state.x43;
	
	
	// x78 first accumulates x116 and feeds x30, then is overwritten with x30 & x0, which the lines
	// below reuse as a mask until x78 is reassigned again.
	state.x78 = state.x116 ^ state.x78;
	state.x30 = state.x78 ^ state.x30;
	state.x78 = state.x30 & state.x0;
	// x116 takes x62 & ~x78 while x96 and x141 start as x62 & x78, so x116 and x96 share no 1 bit
	// at this point.
	state.x116 = state.x62 & ~ state.x78;
	state.x96 = state.x62 & state.x78;
	state.x141 = state.x62 & state.x78;
	state.x141 = state.x54 & ~ state.x141;
	
	state.x114 = state.x54 & state.x78;
	// Because x78 is x30 & x0, x0 & ~x78 equals x0 & ~x30: with x0 = 1 and x30 = 0, x78 is 0 and
	// x152 is 1. The next lines read this value before x152 is replaced by x62 & ~x152.
	state.x152 = state.x0 & ~ state.x78;
	state.x94 = state.x62 & ~ state.x152;
	state.x64 = state.x62 & ~ state.x152;
	state.x64 = state.x30 ^ state.x64;
	state.x67 = state.x62 & ~ state.x152;
	state.x67 = state.x78 ^ state.x67;
	state.x67 = state.x67 | state.x54;
	
	state.x152 = state.x62 & ~ state.x152;
	// x139 builds a term gated by x38 and cleared wherever x6 is 1, then XORs in this x69, so x69
	// must be computed first.
	state.x69 = state.x30  | state.x160;
	state.x69 = state.x163 ^ state.x69;
	state.x69 = state.x69 ^ state.x38;
	state.x139 = state.x108 & ~ state.x30;
	state.x139 = state.x139 & state.x38;
	state.x139 = state.x163 ^ state.x139;
	state.x139 = state.x139 &  ~state.x6;
	state.x139 = state.x69 ^ state.x139;
	
	state.x69 = state.x160 & ~ state.x30;
	state.x69 = state.x59 ^ state.x69;
	state.x69 = state.x69 & state.x38;
	// x97 = x30 | x0 is the first of several masks over this pair; later x18 holds x30 & ~x0, x147
	// holds x0 & ~x30 and x97 is reset to x30 ^ x0, so x97's meaning depends on its latest
	// assignment.
	state.x97 = state.x30 | state.x0;
	
	
	state.x87 =  state.x62 & ~ state.x97;
	
	// XORing x97 with x62 & ~x97 yields x97 | x62, since the added bits never overlap x97; x54 &
	// ~x87 then keeps the x54 lanes where x30, x0 and x62 are all 0.
	state.x87 = state.x97 ^ state.x87;
	state.x87 = state.x54 &  ~state.x87;
	
	// x111 = x30 ^ (x62 & (x30 | x0)); it first feeds x114, then is narrowed to lanes where x54 is
	// 1 before x18 ^ x62 is folded in.
	state.x111 = state.x62 & state.x97;
	state.x111 = state.x30 ^ state.x111;
	state.x114 = state.x111 ^ state.x114;
	state.x114 = state.x38 | state.x114;
	
	state.x111 = state.x54 & state.x111;
	state.x162 = state.x97 | state.x54;
	
	
	// x116 becomes (x30 | x0) ^ (x62 & ~x78), and x97 is that value XOR x54; this x97 is read
	// once, at the end of the x116 chain below, before being reset to x30 ^ x0.
	state.x116 = state.x97 ^ state.x116;
	state.x97 = state.x116 ^ state.x54;
	
	state.x18 = state.x30 & ~state.x0;
	state.x152 = state.x18 ^ state.x152;
	state.x152 = state.x152 & ~state.x54;
	state.x152 = state.x153 ^ state.x152;
	
	state.x130 = state.x18 ^ state.x62;
	state.x111 = state.x130 ^ state.x111;
	
	// x130 is forced to 1 wherever x38 is 1 and stays pending until x99, x46 and x66 are folded
	// into it further down.
	state.x130 = state.x18 & ~state.x54;
	state.x130 = state.x116 ^ state.x130;
	
	state.x130 = state.x38 | state.x130;
	state.x96 = state.x18 ^ state.x96;
	
	// x116 is rebuilt six times in a row; the AND-NOT with x38 clears lanes where x38 is 1, so in
	// those lanes the result is just x97.
	state.x116 = state.x62 & state.x18;
	state.x116 = state.x78 ^ state.x116;
	state.x116 = state.x54 & ~state.x116;
	state.x116 = state.x96 ^ state.x116;
	state.x116 = state.x116 & ~state.x38;
	state.x116 = state.x97 ^ state.x116;
	
	
	
	state.x18 = state.x62 & state.x18;
	state.x97 = state.x30 ^ state.x0;
	state.x18 = state.x97 ^ state.x18;
	state.x67 = state.x18 ^ state.x67;
	state.x67 = state.x67 & ~state.x38;
	state.x96 = state.x62 & state.x97;
	state.x96 = state.x78 ^ state.x96;
	

	// x99 still reads x78 as x30 & x0; the next line replaces x78, so these two must come first.
	state.x99 = state.x62 & ~state.x97;
	state.x99 = state.x78 ^ state.x99;

	// XORing x60 with x60 & ~x30 leaves x60 & x30: with x60 = 1 and x30 = 0 the terms cancel to 0,
	// and with both 1 the second term is 0, so x60 stays. The steps after it gate by x38 and x6
	// and finish as x14 & ~x78.
	state.x78 = state.x60 & ~state.x30;
	state.x78 = state.x60 ^ state.x78;
	state.x78 = state.x78 & state.x38;
	state.x78 = state.x30 ^ state.x78;
	state.x78 = state.x78 & ~state.x6;
	state.x78 = state.x30 ^ state.x78;
	state.x78 = state.x14 & ~state.x78;
	
	state.x147 = state.x0 & ~ state.x30;
	state.x144 = state.x62 & state.x147;
	
	state.x66 = state.x54 & ~state.x144;
	state.x66 = state.x64 ^ state.x66;
	state.x66 = state.x38 | state.x66;
	state.x66 = state.x111 ^ state.x66;
	state.x144 = state.x54 & state.x144;
	state.x144 = state.x99 ^ state.x144;
	// x99 takes x62 & x147 twice: the first copy is XORed with x97 to update x141, and the second,
	// after XOR with x147, reduces to x147 & ~x62.
	state.x99 = state.x62 & state.x147;
	state.x99 = state.x97 ^ state.x99;
	state.x141 = state.x99 ^ state.x141;
	state.x141 = state.x38 | state.x141;
	state.x99 = state.x62 & state.x147;
	
	state.x99 = state.x147  ^ state.x99;
	state.x99 = state.x54 & state.x99;
	state.x99 = state.x18 ^ state.x99;
	state.x130 = state.x99 ^ state.x130;
	state.x130 = state.x46 & state.x130;
	state.x130 = state.x66 ^ state.x130;
	
	// x121 absorbs the finished x130 and then works as a mask: x161 gains its bits, x76 loses
	// them, and x130 is reused as x121 | x157.
	state.x121 = state.x130 ^  state.x121;
	state.x161 = state.x121 | state.x161;
	state.x76 = state.x76 & ~state.x121;
	
	state.x130 = state.x121 | state.x157;
	state.x66 = state.x54 & state.x147;
	state.x66 = state.x153 ^ state.x66;
	state.x66 = state.x66 & ~state.x38;
	state.x66 = state.x144 ^ state.x66;
	state.x66 = state.x46 & ~state.x66;
	state.x66 = state.x116 ^ state.x66;
	
	// x9 absorbs x66, and the lines that follow read mostly x9, x134, x115 and x89, always after
	// this update.
	state.x9 = state.x66 ^ state.x9;
	
	state.x66 = state.x9 & state.x134;
	state.x116 = state.x66 & ~state.x115;
	state.x144 = state.x66 & ~state.x115;
	state.x137 = state.x66 ^ state.x137;

	state.x66 = state.x9 & ~state.x134;
	state.x153 = state.x66 & ~state.x115;
	// XORing x66 with x66 & ~x115 leaves x66 & x115, where x66 is x9 & ~x134; x99 = x66 ^ x115 is
	// then split by x89 into the x18 and x97 terms.
	state.x153 = state.x66 ^ state.x153;
	state.x99 = state.x66 ^ state.x115;
	state.x18 = state.x89 & ~state.x99;
	state.x97 = state.x89 & state.x99;
	state.x97 = state.x137 ^ state.x97;
	state.x66 = state.x66 & state.x89;
	state.x66 = state.x153 ^ state.x66;
	state.x153 = state.x134 ^ state.x9;
	state.x137 = state.x153 & ~ state.x89;
	state.x151 = state.x153 ^ state.x151;
	state.x111 = state.x89 & state.x151;
	state.x64 = state.x89 & ~ state.x151;
	state.x64 = state.x9 ^ state.x64;
	// x124 = (x134 | x9) & ~x9 reduces to x134 & ~x9: x134 = 1, x9 = 0 gives 1, and x9 = 1 gives 0
	// either way.
	state.x74 = state.x134 | state.x9;
	state.x124 = state.x74 &  ~state.x9;
	state.x143 = state.x89 | state.x124;
	state.x143 = state.x99 ^ state.x143;
	// x124 must read x164 & x89 before x164 is itself narrowed to x164 & x89 two lines later.
	state.x164 = state.x124 ^ state.x164;
	state.x124 = state.x164 & state.x89;
	state.x124 = state.x9 ^ state.x124;
	state.x164 = state.x164 & state.x89;
	state.x116 = state.x74 ^ state.x116;
	state.x164 = state.x116 ^ state.x164;
	state.x86 = state.x74 ^ state.x86;
	state.x86 = state.x86 & ~state.x89;
	state.x116 = state.x9 &  ~state.x115;
	state.x116 = state.x134 ^ state.x116;
	state.x116 = state.x116 & ~state.x89;
	state.x116 = state.x151 ^ state.x116;
	// x151 is rebuilt three times here: first x134 & ~x9, used for x144 and then narrowed and
	// absorbed into x158, and finally x89 | (x9 ^ x115) XORed with x153.
	state.x151 = state.x134 &  ~state.x9;
	state.x144 = state.x151 ^ state.x144;
	state.x18 = state.x144 ^ state.x18;
	state.x144 = state.x151 & ~state.x115;
	state.x144 = state.x74 ^ state.x144;
	state.x111 = state.x144 ^ state.x111;
	state.x137 = state.x144 ^ state.x137;
	state.x151 = state.x151 & ~state.x115;
	state.x151 = state.x9 ^ state.x151;
	state.x158 = state.x151 ^ state.x158;
	state.x151 = state.x9 ^ state.x115;
	state.x151 = state.x89 | state.x151;
	state.x151 = state.x153 ^ state.x151;
	state.x94 = state.x147 ^ state.x94;
	state.x94 = state.x54 & state.x94;
	state.x94 = state.x96 ^ state.x94;
	state.x67 = state.x94 ^ state.x67;
	state.x94 = state.x126 ^  state.x30;
	state.x94 = state.x94 &  ~state.x38;
	state.x94 = state.x126 ^ state.x94;
	state.x94 = state.x6 | state.x94;
	// x126 is overwritten with x60 & ~x30 only after its entry value was read above; it then feeds
	// x65 and x96.
	state.x126 = state.x60 & ~ state.x30;
	state.x65 = state.x126 ^ state.x65;
	state.x65 = state.x6 | state.x65;
	state.x96 = state.x126 & state.x38;
	state.x96 = state.x163 ^ state.x96;
	state.x96 = state.x6 | state.x96;
	state.x96 = state.x126 ^ state.x96;
	state.x96 = state.x14 & state.x96;
	state.x96 = state.x139 ^ state.x96;
	// x96 ends with an XOR against x33 and then, with x41, x57 and x3, splits the lanes of x164,
	// x158, x137, x131, x138 and others below.
	state.x96 = state.x96 ^  state.x33;
	state.x164 = state.x164 & ~state.x96;
	state.x164 = state.x137 ^ state.x164;
	// x139 must read x137 = x96 & ~x41 before x57 is XORed into x137; x13 absorbs that XOR, and
	// x137 is then reassigned to x41 | x96.
	state.x137 = state.x96 &  ~state.x41;
	state.x139 = state.x57 & state.x137;
	state.x137 = state.x137 ^  state.x57;
	state.x13 = state.x137 ^  state.x13;
	state.x158 = state.x158 |  state.x96;
	state.x137 = state.x41 | state.x96;
	state.x126 = state.x57 & ~state.x137;
	state.x126 = state.x96 ^ state.x126;
	state.x126 = state.x126 & state.x3;
	state.x163 = state.x57 & state.x137;
	state.x147 = state.x57 & ~state.x137;
	
	state.x153 = state.x3 & ~state.x147;
	state.x153 = state.x128 ^ state.x153;
	
	// x128 = (x41 | x96) & ~x96 reduces to x41 & ~x96; the read of x128 just above for x153 gets
	// its entry value.
	state.x128 = state.x137 & ~state.x96;
	state.x144 = state.x137 ^ state.x57;
	state.x74 = state.x3 | state.x144;
	state.x131 = state.x137 ^ state.x131;
	state.x126 = state.x131 ^ state.x126;
	// x126 has already absorbed the accumulated x131, so x126 keeps the old value while x99, x100
	// and x138 use x96 & x41.
	state.x131 = state.x96 & state.x41;
	state.x99 = state.x3 | state.x131;
	state.x100 = state.x131 ^ state.x57;
	state.x100 = state.x100 ^ state.x3;
	state.x138 = state.x96 & ~state.x131;
	state.x139 = state.x138 ^ state.x139;
	state.x72 = state.x138 ^ state.x72;
	state.x72 = state.x3 | state.x72;
	state.x72 = state.x57 ^ state.x72;
	state.x150 = state.x138 ^ state.x150;
	state.x138 = state.x3 & ~state.x150;
	// x155 reads x150 before x150 is rewritten from x57 & x106, and x106 is narrowed to x57 &
	// ~x106 only after both reads.
	state.x106 = state.x41 ^ state.x96;
	state.x163 = state.x106 ^ state.x163;
	state.x163 = state.x3 |  state.x163;
	state.x155 = state.x57 & state.x106;
	state.x155 = state.x131 ^ state.x155;
	state.x155 = state.x155 & ~state.x3;
	state.x155 = state.x150 ^ state.x155;
	state.x150 = state.x57 & state.x106;
	state.x150 = state.x128 ^ state.x150;
	state.x150 = state.x3 & ~state.x150;
	state.x106 = state.x57 & ~state.x106;
	state.x106 = state.x137 ^ state.x106;
	state.x106 = state.x3 | state.x106;
	state.x106 = state.x147 ^ state.x106;
	// Here x124, x18, x64, x111 and x86 are finished by masking or ORing with x96 before each XOR
	// with a prior value.
	state.x79 = state.x96 ^ state.x79;
	state.x163 = state.x79 ^ state.x163;
	state.x127 = state.x79 ^ state.x127;
	state.x124 = state.x96 | state.x124;
	state.x124 = state.x66 ^ state.x124;
	state.x66 = state.x3 & ~state.x96;
	state.x66 = state.x139 ^ state.x66;
	state.x18 = state.x18 & ~state.x96;
	state.x18 = state.x97 ^ state.x18;
	state.x64 = state.x64 & ~state.x96;
	state.x64 = state.x151 ^ state.x64;
	// x96 ^ (x57 & ~x96) equals x96 | x57; x150 absorbs that before x151 is ORed with x3.
	state.x151 = state.x57 & ~state.x96;
	state.x151 = state.x96 ^ state.x151;
	state.x150 = state.x151 ^ state.x150;
	state.x151 = state.x3 | state.x151;
	state.x111 = state.x111 & ~state.x96;
	state.x111 = state.x116 ^ state.x111;
	state.x86 = state.x96 | state.x86;
	state.x86 = state.x143 ^ state.x86;

	state.x143 = state.x75 & ~ state.x30;
	state.x143 = state.x59 ^ state.x143;
	
	state.x59 = state.x143 & state.x38;
	state.x71 = state.x143 ^ state.x71;
	
	state.x143 = state.x108  & ~state.x30;
	state.x143 = state.x160 ^ state.x143;
	state.x59 = state.x143 ^ state.x59;
	state.x59 = state.x6 |  state.x59;
	// x75 is first written on this line and x108 much further down, so both still hold their entry
	// values here.
	state.x75 = state.x75 & ~ state.x30;
	state.x75 = state.x108 ^ state.x75;
	state.x75 = state.x75 & state.x38;
	state.x160 = state.x30 ^ state.x62;
	state.x162 = state.x160 ^ state.x162;
	state.x141 = state.x162 ^ state.x141;
	state.x87 = state.x160 ^ state.x87;
	state.x114 = state.x87 ^ state.x114;
	
	// x46 & ~x114 is 0 where x46 is 0 and the complement of x114 where x46 is 1; x67 is then XORed
	// in and x11 absorbs the result.
	state.x114 = state.x46 & ~state.x114;
	state.x114 = state.x67 ^ state.x114;
	
	state.x11 = state.x114 ^ state.x11;
	state.x114 = state.x30 | state.x60;
	state.x114 = state.x92 ^ state.x114;
	state.x69 = state.x114 ^ state.x69;
	state.x75 = state.x114 ^ state.x75;
	state.x59 = state.x75 ^ state.x59;

	// x75 is rebuilt using the x69 just updated and ends as x14 & ~x75, which is 0 wherever x14 is
	// 0.
	state.x75 = state.x30 | state.x60;
	state.x75 = state.x22 ^ state.x75;
	state.x75 = state.x75 & ~state.x38;
	state.x75 = state.x6 | state.x75;
	state.x75 = state.x69 ^ state.x75;
	state.x75 = state.x14 & ~state.x75;
	state.x69 = state.x30 | state.x108;
	state.x69 = state.x38 & state.x69;
	state.x69 = state.x143 ^ state.x69;
	state.x94 = state.x69 ^ state.x94;
	state.x78 = state.x94 ^ state.x78;
	// x29 absorbs x78 and is read at once for x78 = x45 ^ x29; from here x29, x45 and x121 decide
	// which bits of x95, x113, x145 and x107 survive.
	state.x29 = state.x78 ^ state.x29;
	state.x78 = state.x45 ^ state.x29;
	state.x95 = state.x29 | state.x95;
	state.x95 = state.x73 ^ state.x95;
	// x73 must take x95 & ~x121 before x95 becomes x121 & ~x95: x95 = 1, x121 = 0 gives x73 = 1
	// and x95 = 0, and x95 = 0, x121 = 1 the reverse. x85 and x145 follow the same pairing below.
	state.x73 = state.x95 & ~state.x121;
	state.x95 = state.x121 & ~state.x95;
	state.x113 = state.x113 & ~state.x29;
	state.x113 = state.x110 ^ state.x113;
	state.x73 = state.x113 ^  state.x73;
	state.x34 = state.x73 ^ state.x34;
	state.x95 = state.x113 ^ state.x95;
	state.x149 = state.x95 ^ state.x149;
	state.x145 = state.x145 & ~state.x29;
	state.x145 = state.x85 ^ state.x145;
	state.x85 = state.x145 & ~state.x121;
	state.x145 = state.x121 & ~state.x145;
	state.x95 = state.x45 & ~state.x29;
	state.x113 = state.x95 & ~state.x37;
	state.x73 = state.x95 & ~state.x37;
	state.x110 = state.x45 & state.x29;
	state.x94 = state.x29 & ~state.x110;
	state.x69 = state.x37 | state.x94;
	state.x143 = state.x29 | state.x45;
	// (x29 | x45) & ~x29 reduces to x45 & ~x29: x45 = 1, x29 = 0 gives 1, and any lane with x29 =
	// 1 gives 0.
	state.x143 = state.x143 & ~state.x29;
	state.x107 = state.x29 | state.x107;
	state.x107 = state.x120 ^ state.x107;
	state.x85 = state.x107 ^ state.x85;
	state.x62 = state.x85 ^ state.x62;
	state.x145 = state.x107 ^ state.x145;
	state.x52 = state.x145 ^ state.x52;
	state.x145 = state.x29 &  ~state.x45;
	// x61 absorbs the x68 term and, with x15, x31, x23, x7 and x39, masks the block below.
	state.x122 = state.x30 ^ state.x122;
	state.x68 = state.x122 ^ state.x68;
	state.x68 = state.x68 & ~state.x38;
	state.x68 = state.x152 ^ state.x68;
	state.x68 = state.x46 & state.x68;
	state.x68 = state.x141 ^ state.x68;
	state.x61 = state.x68 ^ state.x61;
	state.x68 = state.x31 | state.x61;
	state.x141 = state.x15 & ~ state.x61;
	state.x152 = state.x15 & ~ state.x61;
	state.x122 = state.x15 & state.x61;
	state.x122 = state.x31 & ~ state.x122;
	state.x133 = state.x61 ^ state.x133;
	// x61 & ~(x61 & ~x23) equals x61 & x23, so x61 = 1, x23 = 1 gives x107 = 0 and x120 = 1.
	state.x107 =  state.x61 &  ~state.x23;
	state.x85 = state.x15 & state.x107;
	state.x120 =  state.x61 &  ~state.x107;
	state.x114 = state.x31 & ~ state.x120;
	state.x92 = state.x15 & ~ state.x107;
	state.x92 = state.x107 ^ state.x92;
	state.x67 = state.x61 & state.x23;
	state.x87 = state.x67 ^ state.x15;
	state.x68 = state.x87 ^ state.x68;
	state.x87 = state.x87 & state.x31;
	state.x160 = state.x15 & state.x61;
	state.x162 = state.x15 & ~ state.x61;
	state.x162 = state.x162 & state.x31;
	state.x162 = state.x140 ^ state.x162;
	state.x162 = state.x7 & ~ state.x162;
	state.x140 = state.x15 & ~ state.x61;
	state.x140 = state.x107 ^ state.x140;
	state.x107 = state.x15 & state.x61;
	state.x107 = state.x67 ^ state.x107;
	state.x116 = state.x107 & state.x31;
	// x107 ^ (x107 & ~x31) reduces to x107 & x31, which is then gated by x7 and ORed with x39.
	state.x97 = state.x107 & ~ state.x31;
	state.x97 = state.x107 ^ state.x97;
	state.x97 = state.x7 & state.x97;
	state.x97 = state.x39 | state.x97;
	state.x107 = state.x15 & state.x61;
	state.x139 = state.x15 & ~ state.x61;
	state.x139 = state.x67 ^ state.x139;
	state.x139 = state.x139 & state.x31;
	state.x139 = state.x133 ^ state.x139;
	state.x139 = state.x7 & state.x139;
	// x133 is reset to x23 ^ x61 only after its accumulated value was read into x139.
	state.x133 = state.x23 ^ state.x61;
	state.x107 = state.x133 ^ state.x107;
	state.x107 = state.x107 &  ~state.x31;
	state.x107 = state.x140 ^ state.x107;
	state.x67 = state.x15 & ~ state.x133;
	state.x67 = state.x67 & state.x31;
	state.x141 = state.x133 ^ state.x141;
	state.x116 = state.x141 ^ state.x116;
	state.x116 = state.x7 & state.x116;
	state.x116 = state.x68 ^ state.x116;
	state.x87 = state.x133 ^ state.x87;
	state.x136 = state.x87 ^ state.x136;
	// x87 is replaced after its previous value was absorbed into x136; x110 still holds x45 & x29
	// here.
	state.x87 =  state.x61 &  ~state.x110;
	state.x133 = state.x23 & ~ state.x61;
	state.x68 = state.x31 & ~ state.x133;
	state.x68 = state.x140 ^ state.x68;
	state.x68 = state.x7 & state.x68;
	state.x152 = state.x133 ^ state.x152;
	state.x140 = state.x31 & ~ state.x152;
	state.x140 = state.x120 ^ state.x140;
	state.x68 = state.x140 ^ state.x68;
	state.x68 = state.x68 & ~state.x39;
	state.x68 = state.x116 ^ state.x68;
	state.x50 = state.x68 ^ state.x50;
	state.x152 = state.x31 & ~ state.x152;
	state.x152 = state.x92 ^ state.x152;
	state.x162 = state.x152 ^ state.x162;
	state.x152 = state.x133 | state.x61;
	state.x160 = state.x152 ^ state.x160;
	state.x122 = state.x160 ^ state.x122;
	state.x122 = state.x7 & state.x122;
	state.x122 = state.x114 ^ state.x122;
	// The OR sets x122 to 1 wherever x39 is 1, so in those lanes x122 ends as the complement of
	// x136 ^ x28.
	state.x122 = state.x122 | state.x39;
	state.x122 = state.x136 ^ state.x122;
	state.x122 = state.x122 ^ state.x28;
	state.x85 = state.x152 ^ state.x85;
	state.x67 = state.x85 ^ state.x67;
	state.x139 = state.x67 ^ state.x139;
	state.x139 = state.x139 & ~state.x39;
	state.x139 = state.x162 ^ state.x139;
	// x133 ^ (x15 & x133) equals x133 & ~x15, and x139 then becomes x7 & ~ of that.
	state.x54 = state.x139 ^ state.x54;
	state.x139 = state.x15 & state.x133;
	state.x139 = state.x133 ^ state.x139;
	state.x139 = state.x7 & ~state.x139;
	state.x139 = state.x107 ^ state.x139;
	state.x97 = state.x139 ^ state.x97;
	state.x32 = state.x97 ^ state.x32;
	// x108's entry value has already been read for x139, x143, x75 and x69; this is its first
	// write.
	state.x108 = state.x108 & ~state.x30;
	state.x108 = state.x60 ^ state.x108;
	state.x108 = state.x108 & state.x38;
	state.x108 = state.x6 | state.x108;
	state.x108 = state.x71 ^ state.x108;
	state.x75 = state.x108 ^ state.x75;
	// x55 absorbs x75 and masks at once: x48 loses the bits of x55, and x91 becomes x55 with the
	// bits of its entry value removed.
	state.x55 = state.x75 ^ state.x55;
	state.x48 = state.x48 &  ~state.x55;
	state.x91 = state.x55 & ~state.x91;
	state.x75 = state.x30 | state.x60;
	state.x75 = state.x38 & ~state.x75;
	state.x65 = state.x75 ^ state.x65;
	state.x65 = state.x14 & state.x65;
	state.x65 = state.x59 ^ state.x65;
	// x51 absorbs x65 and, with x5, x27 and x121, drives the block below, where x75, x162, x139
	// and x136 are each rebuilt several times.
	state.x51 = state.x65 ^ state.x51;
	state.x142 = state.x51 ^ state.x142;
	state.x65 = state.x5 | state.x51;
	state.x59 = state.x27 | state.x65;
	state.x59 = state.x121 | state.x59;
	state.x65 = state.x27 | state.x65;
	state.x75 = state.x51 & ~ state.x5;
	state.x108 = state.x75 & ~ state.x27;
	state.x71 = state.x75 & ~ state.x121;
	state.x97 = state.x75 ^  state.x27;
	state.x97 = state.x97 ^  state.x121;
	state.x139 = state.x51 & ~ state.x75;
	state.x107 = state.x121 | state.x139;
	state.x107 = state.x51 ^ state.x107;
	state.x133 = state.x139 ^  state.x27;
	state.x133 = state.x133 & ~state.x121;
	state.x133 = state.x157 ^ state.x133;
	state.x65 = state.x139 ^ state.x65;
	state.x65 = state.x65 & ~state.x121;
	state.x65 = state.x51 ^ state.x65;
	state.x139 = state.x75 & ~ state.x27;
	state.x157 = state.x27 | state.x75;
	state.x76 = state.x157 ^ state.x76;
	state.x157 = state.x51 & ~ state.x27;
	state.x162 = state.x51 & state.x5;
	state.x67 = state.x5 ^ state.x51;
	state.x85 = state.x67 & ~ state.x27;
	state.x85 = state.x162 ^ state.x85;
	state.x161 = state.x85 ^ state.x161;
	state.x85 = state.x67 & ~ state.x27;
	state.x85 = state.x75 ^ state.x85;
	state.x157 = state.x67 ^  state.x157;
	state.x157 = state.x121 | state.x157;
	// x75 now holds x5 & ~x51, disjoint from its earlier x51 & ~x5; x162 takes x27 | x75 twice
	// with different XOR partners.
	state.x75 = state.x5 & ~ state.x51;
	state.x162 = state.x27 | state.x75;
	state.x162 = state.x67 ^ state.x162;
	state.x157 = state.x162 ^ state.x157;
	state.x162 = state.x27 | state.x75;
	state.x162 = state.x5 ^ state.x162;
	state.x152 = state.x121 | state.x162;
	state.x71 = state.x162 ^ state.x71;
	// x75 | x51 equals x5 | x51 here; the three copies of x162 & ~x27 each get a different XOR and
	// feed x130 and x59, x152, and x136.
	state.x162 = state.x75 | state.x51;
	state.x136 = state.x162 & ~ state.x27;
	state.x130 = state.x136 ^ state.x130;
	state.x59 = state.x136 ^ state.x59;
	state.x136 = state.x162 & ~ state.x27;
	state.x136 = state.x51 ^ state.x136;
	state.x152 = state.x136 ^ state.x152;
	state.x136 = state.x162 & ~ state.x27;
	state.x136 = state.x67 ^ state.x136;
	state.x136 = state.x121 |  state.x136;
	state.x139 = state.x162 ^ state.x139;
	state.x136 = state.x139 ^ state.x136;
	state.x139 = state.x75 & ~ state.x27;
	state.x139 = state.x67 ^ state.x139;
	state.x139 = state.x121 | state.x139;
	state.x139 = state.x142 ^ state.x139;
	state.x108 = state.x75 ^ state.x108;
	state.x108 = state.x108 ^  state.x121;
	// x1 and x17 are read at their entry values; the chain through x25 and x80 ends in x12, which
	// drives the lines below with x4, x36, x146 and x28.
	state.x1 = state.x17 &  ~state.x1;
	state.x25 = state.x1 &  ~state.x25;
	state.x25 = state.x33 & ~ state.x25;
	state.x80 = state.x25 ^ state.x80;
	state.x80 = state.x80 | state.x63;
	state.x80 = state.x103 ^ state.x80;
	state.x12 = state.x80 ^ state.x12;
	state.x80 = state.x12 & ~state.x101;
	state.x80 = state.x80 & ~state.x36;
	state.x103 = state.x12 & state.x4;
	state.x103 = state.x20 ^ state.x103;
	state.x25 = state.x4 ^ state.x12;
	state.x33 = state.x12 & ~ state.x112;
	// x112 ^ (x12 & ~x112) equals x12 | x112, and the OR with x36 then sets every lane where x36
	// is 1.
	state.x33 = state.x112 ^ state.x33;
	state.x33 = state.x33 | state.x36;
	state.x1 = state.x12 & state.x4;
	state.x1 = state.x70 ^ state.x1;
	state.x70 = state.x12 & ~ state.x146;
	state.x70 = state.x112 ^ state.x70;
	// x17 and x70 both use x70 | x36; x17 adds x25, while x70 goes on to absorb x1 and be ORed
	// with x28.
	state.x17 = state.x70 | state.x36;
	state.x17 = state.x25 ^ state.x17;
	state.x70 = state.x70 | state.x36;
	state.x70 = state.x1 ^ state.x70;
	state.x70 = state.x28 | state.x70;
	state.x1 = state.x12 & ~ state.x20;
	state.x1 = state.x98 ^ state.x1;
	state.x33 = state.x1 ^ state.x33;
	state.x104 = state.x12 & state.x104;
	state.x104 = state.x36 | state.x104;
	state.x1 = state.x12 & ~ state.x4;
	state.x1 = state.x146 ^ state.x1;
	state.x104 = state.x1 ^ state.x104;
	state.x70 = state.x104 ^ state.x70;
	state.x129 = state.x12 & ~ state.x129;
	state.x129 = state.x101 ^ state.x129;
	state.x80 = state.x129 ^ state.x80;
	state.x129 = state.x12 & ~ state.x146;
	state.x129 = state.x129 & ~state.x36;
	state.x129 = state.x103 ^ state.x129;
	state.x129 = state.x129 & ~state.x28;
	state.x129 = state.x17 ^ state.x129;
	// Every read of x146's entry value comes before this line; x77 absorbs the new value and is
	// gated by x28 and x58 into x33, which x63 absorbs.
	state.x146 = state.x12 & state.x146;
	state.x146 = state.x112 ^ state.x146;
	state.x77 = state.x146 ^ state.x77;
	state.x77 = state.x28 | state.x77;
	state.x77 = state.x33 ^ state.x77;
	state.x33 = state.x58 & ~ state.x77;
	state.x33 = state.x70 ^ state.x33;
	state.x63 = state.x33 ^ state.x63;
	
	
	// x63 and x31 form the mask pair here, with x39, x55 and x47; x33 = x31 & ~x63 and x98 = x63 ^
	// x31 are reused by many of the lines that follow.
	state.x33 = state.x31 & ~ state.x63;
	state.x112 = state.x39 & ~ state.x33;
	state.x17 = state.x33 ^ state.x39;
	state.x17 = state.x17 & ~ state.x55;
	state.x103 = state.x39 & state.x33;
	state.x103 = state.x103 & ~ state.x55;
	state.x103 = state.x33 ^ state.x103;
	state.x101 = state.x31 & ~ state.x33;
	state.x104 = state.x39 & ~ state.x101;
	state.x104 = state.x101 ^ state.x104;
	state.x101 = state.x39 & ~ state.x101;
	state.x101 = state.x55 | state.x101;
	state.x1 = state.x39 & ~ state.x33;
	state.x98 = state.x63 ^ state.x31;
	state.x25 = state.x39 & state.x98;
	state.x25 = state.x33 ^ state.x25;
	state.x142 = state.x39 & state.x98;
	state.x67 = state.x98 ^ state.x39;
	state.x67 = state.x67 & ~ state.x55;
	state.x112 = state.x98 ^ state.x112;
	state.x101 = state.x112 ^ state.x101;
	state.x98 = state.x39 & ~ state.x98;
	state.x98 = state.x33 ^ state.x98;
	state.x48 = state.x98 ^ state.x48;
	state.x48 = state.x47 &  ~state.x48;
	state.x98 = state.x63 & state.x31;
	state.x98 = state.x39 & state.x98;
	state.x98 = state.x31 ^ state.x98;
	state.x98 = state.x55 | state.x98;
	state.x33 = state.x39 &  ~state.x63;
	state.x98 = state.x33 ^ state.x98;
	state.x124 = state.x63 & ~ state.x124;
	state.x124 = state.x64 ^ state.x124;
	state.x12 = state.x124 ^ state.x12;
	state.x164 = state.x164 & ~ state.x63;
	state.x164 = state.x86 ^ state.x164;
	// x30 absorbs x164, so every later read of x30, including the x60 masks below, sees this value
	// rather than the one set near the start.
	state.x30 = state.x164 ^ state.x30;
	state.x164 = state.x63 | state.x31;
	state.x118 = state.x164 ^ state.x118;
	state.x124 = state.x55 & ~ state.x118;
	state.x124 = state.x104 ^ state.x124;
	state.x124 = state.x47 & ~ state.x124;
	state.x118 = state.x55 | state.x118;
	state.x64 = state.x55 &  ~state.x164;
	state.x64 = state.x112 ^ state.x64;
	state.x64 = state.x47 & state.x64;
	state.x112 = state.x39 & state.x63;
	state.x111 = state.x63 & ~ state.x111;
	state.x111 = state.x86 ^ state.x111;
	// x26 absorbs x111 and, paired with x34, gives the x86, x33, x162, x114, x160 and x92 masks
	// that the x105 lines read further down.
	state.x26 = state.x111 ^ state.x26;
	state.x111 = state.x50 & state.x26;
	state.x86 = state.x34 ^ state.x26;
	state.x33 = state.x34 & state.x26;
	state.x162 = state.x34 &  ~state.x26;
	state.x114 = state.x26 | state.x162;
	state.x160 = state.x26 &  ~state.x34;
	state.x92 = state.x26 | state.x34;
	// x63 ^ (x39 & ~x63) equals x39 | x63; with x39 = 1 and x63 = 0 it gives 1.
	state.x68 = state.x39 &  ~state.x63;
	state.x68 = state.x63 ^ state.x68;
	state.x116 = state.x68 & ~ state.x55;
	state.x158 = state.x63 & state.x158;
	state.x158 = state.x18 ^ state.x158;
	state.x40 = state.x158 ^ state.x40;
	state.x123 = state.x63 ^ state.x123;
	state.x91 = state.x123 ^ state.x91;
	state.x67 = state.x123 ^ state.x67;
	state.x67 = state.x47 & state.x67;
	state.x67 = state.x91 ^ state.x67;
	state.x91 = state.x63 & ~ state.x31;
	state.x142 = state.x91 ^ state.x142;
	state.x17 = state.x142 ^ state.x17;
	state.x48 = state.x17 ^ state.x48;
	state.x125 = state.x91 ^ state.x125;
	state.x125 = state.x125 &  ~state.x55;
	state.x125 = state.x25 ^ state.x125;
	state.x125 = state.x47 & state.x125;
	state.x125 = state.x103 ^ state.x125;
	state.x125 = state.x89 | state.x125;
	state.x112 = state.x91 ^ state.x112;
	state.x112 = state.x47 & ~ state.x112;
	state.x112 = state.x101 ^ state.x112;
	state.x125 = state.x112 ^ state.x125;
	state.x8 = state.x125 ^ state.x8;
	// x91 ^ (x39 & x91) equals x91 & ~x39, which is then masked by x55 and XORed with x164.
	state.x125 = state.x39 & state.x91;
	state.x125 = state.x91 ^ state.x125;
	state.x125 = state.x125 &  ~state.x55;
	state.x125 = state.x164 ^ state.x125;
	state.x124 = state.x125 ^ state.x124;
	// x124 is cleared wherever x89 is 1, so in those lanes it ends as x48 ^ x58.
	state.x124 = state.x124 & ~ state.x89;
	state.x124 = state.x48 ^ state.x124;
	state.x124 = state.x124 ^ state.x58;
	state.x1 = state.x91 ^ state.x1;
	state.x116 = state.x1 ^ state.x116;
	state.x64 = state.x116 ^ state.x64;
	state.x91 = state.x31 | state.x91;
	state.x116 = state.x91 ^ state.x39;
	state.x116 = state.x116 &  ~ state.x55;
	state.x116 = state.x68 ^ state.x116;
	state.x116 = state.x47 & ~ state.x116;
	state.x116 = state.x98 ^ state.x116;
	state.x116 = state.x89 | state.x116;
	state.x116 = state.x67 ^ state.x116;
	
	// x60 absorbs x116; x67, x68 and x48 all start as x60 & ~x30 with the updated values, and x60
	// ^ (x30 | x60) leaves x116 as x30 & ~x60.
	state.x60 = state.x116 ^ state.x60;
	state.x116 = state.x30 | state.x60;
	state.x116 = state.x60 ^ state.x116;
	state.x67 = state.x60 & ~ state.x30;
	state.x98 = state.x60 &  ~state.x122;
	state.x68 = state.x60 & ~ state.x30;
	state.x1 = state.x30 | state.x60;
	state.x48 = state.x60 & ~ state.x30;
	state.x91 = state.x39 & state.x91;
	state.x91 = state.x164 ^ state.x91;
	state.x118 = state.x91 ^ state.x118;
	state.x118 = state.x47 & state.x118;
	state.x91 = state.x55 | state.x91;
	state.x91 = state.x104 ^ state.x91;
	state.x118 = state.x91 ^ state.x118;
	state.x118 = state.x118 & ~ state.x89;
	state.x118 = state.x64 ^ state.x118;
	state.x10 = state.x118 ^ state.x10;
	state.x77 = state.x77 & ~ state.x58;
	state.x77 = state.x70 ^ state.x77;
	// x53 absorbs x77 and, with x29, x45, x37, x61 and x7, splits the lines below; x110 and x145
	// still hold x45 & x29 and x29 & ~x45.
	state.x53 = state.x77 ^ state.x53;
	state.x77 = state.x29 ^ state.x53;
	state.x77 = state.x77 &  ~state.x37;
	state.x70 = state.x53 & state.x110;
	state.x70 = state.x70 &  ~state.x37;
	state.x118 = state.x53 & state.x145;
	state.x118 = state.x78 ^ state.x118;
	state.x118 = state.x118 &  ~state.x37;
	// x78 ^ (x53 & x78) equals x78 & ~x53, where x78 is still x45 ^ x29.
	state.x64 = state.x53 & state.x78;
	state.x64 = state.x78 ^ state.x64;
	state.x91 = state.x53 & ~ state.x29;
	state.x91 = state.x91 & state.x37;
	state.x104 = state.x53 & ~ state.x45;
	state.x113 = state.x104 ^ state.x113;
	state.x113 = state.x61 & state.x113;
	state.x104 = state.x53 & ~ state.x45;
	state.x104 = state.x94 ^ state.x104;
	state.x118 = state.x104 ^ state.x118;
	state.x113 = state.x118 ^ state.x113;
	state.x113 = state.x113 | state.x7;

	state.x118 = state.x95 ^ state.x53;
	state.x118 = state.x118 ^  state.x37;
	// x29 ^ (x53 & ~x29) equals x29 | x53; it is split by x37 into x164 and an x61-masked term,
	// both merged back before x2 absorbs x113.
	state.x104 = state.x53 & ~ state.x29;
	state.x104 = state.x29 ^ state.x104;
	state.x164 = state.x104 &  ~state.x37;
	state.x164 = state.x78 ^ state.x164;
	state.x104 = state.x37 | state.x104;
	state.x104 = state.x53 ^ state.x104;
	state.x104 = state.x61 & state.x104;
	state.x104 = state.x164 ^ state.x104;
	state.x113 = state.x104 ^ state.x113;
	state.x2 = state.x113 ^ state.x2;
	// x113, x104 and the first x125 step all compute x2 & ~x149, and XORing with x2 then turns
	// x125 into x2 & x149.
	state.x113 = state.x2 & ~ state.x149;
	state.x104 = state.x2 &  ~state.x149;
	state.x164 = state.x162 & state.x2;
	state.x164 = state.x10 | state.x164;
	state.x125 = state.x2 & ~ state.x149;
	state.x125 = state.x2 ^ state.x125;
	state.x112 = state.x86 & ~ state.x2;
	state.x101 = state.x2 &  ~state.x160;
	state.x101 = state.x101 &  ~state.x10;
	// x103 is merged into x73, then reassigned to x78 ^ (x53 & x110) before the x95 and x154
	// chains read it.
	state.x103 = state.x53 & ~ state.x29;
	state.x103 = state.x110 ^ state.x103;
	state.x73 = state.x103 ^ state.x73;
	state.x73 = state.x61 & state.x73;
	state.x103 = state.x53 & state.x110;
	state.x103 = state.x78 ^ state.x103;
	state.x25 = state.x53 & state.x45;
	state.x91 = state.x25 ^ state.x91;
	state.x91 = state.x61 & state.x91;
	state.x91 = state.x70 ^ state.x91;
	state.x91 = state.x7 | state.x91;
	state.x25 = state.x37 | state.x25;
	state.x25 = state.x64 ^ state.x25;
	state.x73 = state.x25 ^ state.x73;
	state.x95 = state.x53 & state.x95;
	state.x95 = state.x29 ^ state.x95;
	state.x69 = state.x95 ^ state.x69;
	state.x69 = state.x61 &  ~state.x69;
	state.x145 = state.x145 ^ state.x53;
	state.x95 = state.x53 & ~ state.x110;
	state.x95 = state.x143 ^ state.x95;
	state.x95 = state.x37 & ~ state.x95;
	state.x95 = state.x103 ^ state.x95;
	state.x87 = state.x95 ^ state.x87;
	state.x91 = state.x87 ^ state.x91;
	// x4 absorbs x91 and, with x26 and x50, yields the masks below; x143 is reset several times in
	// this run.
	state.x4 = state.x91 ^ state.x4;
	state.x91 = state.x12 & state.x4;
	state.x87 = state.x4 & state.x26;
	state.x95 = state.x50 & state.x87;
	state.x111 = state.x87 ^ state.x111;
	state.x143 = state.x4 & ~ state.x26;
	// x4 & ~(x4 & ~x26) reduces to x4 & x26.
	state.x25 = state.x4 &  ~state.x143;
	state.x64 = state.x50 & ~ state.x25;
	state.x70 = state.x50 & ~ state.x143;
	state.x17 = state.x50 & state.x143;
	state.x142 = state.x50 & state.x143;
	state.x123 = state.x50 & state.x143;
	state.x123 = state.x26 ^ state.x123;
	state.x95 = state.x143 ^ state.x95;
	state.x158 = state.x50 & state.x143;
	state.x143 = state.x50 &  ~state.x143;
	state.x143 = state.x26 ^ state.x143;
	state.x18 = state.x50 & ~ state.x4;
	// x4 ^ (x50 & ~x4) equals x4 | x50.
	state.x18 = state.x4 ^ state.x18;
	state.x140 = state.x26 ^ state.x4;
	state.x70 = state.x140 ^ state.x70;
	state.x120 = state.x50 &  ~state.x140;
	state.x120 = state.x87 ^ state.x120;
	state.x87 = state.x50 & state.x140;
	state.x87 = state.x25 ^ state.x87;
	state.x25 = state.x26 | state.x4;
	state.x158 = state.x25 ^ state.x158;
	state.x64 = state.x25 ^ state.x64;
	state.x141 = state.x50 & ~ state.x4;
	state.x141 = state.x140 ^ state.x141;
	state.x79 = state.x50 & ~ state.x4;
	state.x79 = state.x25 ^ state.x79;
	state.x25 = state.x26 &  ~state.x4;
	state.x147 = state.x50 & state.x25;
	state.x142 = state.x25 ^ state.x142;
	// (x26 & ~x4) | x4 equals x26 | x4; x128 and x131 both start from x50 & x137 with different
	// XOR partners.
	state.x137 = state.x25 | state.x4;
	state.x128 = state.x50 & state.x137;
	state.x128 = state.x140 ^ state.x128;
	state.x131 = state.x50 & state.x137;
	state.x131 = state.x26 ^ state.x131;
	state.x154 = state.x53 &  ~state.x94;
	state.x154 = state.x78 ^ state.x154;
	state.x154 = state.x37 | state.x154;
	state.x154 = state.x103 ^ state.x154;
	state.x69 = state.x154 ^ state.x69;
	state.x69 = state.x69 & ~ state.x7;
	state.x69 = state.x73 ^ state.x69;
	// x16 absorbs x69 and is paired with x32: x32 ^ (x16 & ~x32) equals x16 | x32, x73 is x16 &
	// ~x32, x154 their XOR and x103 their AND.
	state.x16 = state.x69 ^ state.x16;
	state.x69 = state.x16 & ~ state.x32;
	state.x69 = state.x32 ^ state.x69;
	state.x73 = state.x16 &  ~state.x32;
	state.x154 = state.x32 ^  state.x16;
	state.x103 = state.x16 & state.x32;
	state.x94 = state.x53 &  ~state.x94;
	state.x94 = state.x110 ^ state.x94;
	state.x77 = state.x94 ^ state.x77;
	state.x94 = state.x61 & ~ state.x77;
	state.x94 = state.x118 ^ state.x94;
	state.x77 = state.x61 & state.x77;
	state.x118 = state.x45 ^ state.x53;
	state.x118 = state.x118 & ~ state.x37;
	state.x118 = state.x145 ^ state.x118;
	state.x77 = state.x118 ^ state.x77;
	state.x77 = state.x77 & ~ state.x7;
	state.x77 = state.x94 ^ state.x77;
	// x22 absorbs x77, and x22, x60 and x30 give the masks for x94, x145, x110, x78, x132, x81,
	// x102, x56 and x119.
	state.x22 = state.x77 ^ state.x22;
	state.x77 = state.x60 | state.x22;
	state.x48 = state.x77 ^ state.x48;
	
	state.x94 = state.x77 &  ~state.x60;
	state.x94 = state.x30 | state.x94;
	state.x118 = state.x22 & state.x60;
	state.x145 = state.x30 | state.x118;
	state.x145 = state.x77 ^ state.x145;
	state.x110 = state.x30 | state.x118;
	
	// x60 & ~(x22 & x60) equals x60 & ~x22.
	state.x78 = state.x60 & ~ state.x118;
	state.x132 = state.x78 ^ state.x30;
	state.x68 = state.x22 ^ state.x68;
	state.x82 = state.x22 ^ state.x60;
	state.x81 = state.x30 | state.x82;
	state.x81 = state.x118 ^ state.x81;
	state.x102 = state.x82 & ~ state.x30;
	state.x102 = state.x77 ^ state.x102;
	// x77 is reset to x22 & ~x60 after its value x60 | x22 was read for x94 and x102.
	state.x77 = state.x22 & ~ state.x60;
	state.x110 = state.x77 ^ state.x110;
	state.x56 = state.x77 &  ~state.x30;
	state.x56 = state.x60 ^ state.x56;
	state.x119 = state.x77 &  ~state.x30;
	state.x77 = state.x77 & ~ state.x30;
	state.x77 = state.x82 ^ state.x77;
	// x88 absorbs x146 and is split by x58 into x80 here and into x58 itself further down; x49
	// absorbs x80.
	state.x88 = state.x146 ^ state.x88;
	state.x88 = state.x28 | state.x88;
	state.x88 = state.x80 ^ state.x88;
	state.x80 = state.x58 & ~ state.x88;
	state.x80 = state.x129 ^ state.x80;
	state.x49 = state.x80 ^ state.x49;
	// x138, x72, x150, x144, x74, x155, x13 and x151 each combine with x49 and usually x134; x14
	// absorbs the x74 result and x0 the x138 result.
	state.x138 = state.x49 | state.x138;
	state.x138 = state.x99 ^ state.x138;
	state.x138 = state.x134 | state.x138;
	state.x72 = state.x49 | state.x72;
	state.x72 = state.x127 ^ state.x72;
	state.x150 = state.x49 | state.x150;
	state.x150 = state.x66 ^ state.x150;
	state.x150 = state.x150 &  ~state.x134;
	state.x144 = state.x144 &  ~state.x49;
	state.x144 = state.x100 ^ state.x144;
	state.x74 = state.x49 | state.x74;
	state.x74 = state.x106 ^ state.x74;
	state.x74 = state.x134 | state.x74;
	state.x74 = state.x144 ^ state.x74;
	state.x14 = state.x74 ^ state.x14;
	state.x74 = state.x14 | state.x30;
	state.x144 = state.x1 & ~ state.x14;
	state.x155 = state.x49 | state.x155;
	state.x155 = state.x163 ^ state.x155;
	state.x138 = state.x155 ^ state.x138;
	state.x0 = state.x138 ^ state.x0;
	state.x138 = state.x32 &  ~state.x0;
	state.x138 = state.x8 & ~ state.x138;
	state.x155 = state.x54 &  ~state.x0;
	state.x163 = state.x54 & ~ state.x0;
	state.x106 = state.x54 & state.x0;
	state.x100 = state.x54 & state.x0;
	state.x100 = state.x30 & ~ state.x100;
	state.x66 = state.x54 & ~ state.x0;
	state.x73 = state.x0 & state.x73;
	state.x154 = state.x154 &  ~state.x0;
	state.x127 = state.x54 & ~ state.x0;
	state.x127 = state.x127 & state.x30;
	state.x99 = state.x54 & ~ state.x0;
	state.x13 = state.x13 & ~ state.x49;
	state.x13 = state.x153 ^ state.x13;
	state.x13 = state.x134 | state.x13;
	state.x13 = state.x72 ^ state.x13;
	state.x36 = state.x13 ^ state.x36;
	state.x151 = state.x151 & ~ state.x49;
	state.x151 = state.x126 ^ state.x151;
	state.x150 = state.x151 ^ state.x150;
	// x105 absorbs x150 and is split against x160, x34, x114, x92, x86 and x26, gated by x2 and
	// x10.
	state.x105 = state.x150 ^ state.x105;
	state.x150 = state.x105 & state.x160;
	state.x150 = state.x150 &  ~state.x2;
	state.x151 = state.x160 ^ state.x105;
	state.x151 = state.x2 | state.x151;
	state.x126 = state.x105 & state.x34;
	state.x126 = state.x33 ^ state.x126;
	state.x33 = state.x126 &  ~state.x2;
	state.x13 = state.x105 & state.x114;
	state.x13 = state.x2 | state.x13;
	state.x72 = state.x105 & ~ state.x92;
	state.x72 = state.x86 ^ state.x72;
	state.x112 = state.x72 ^ state.x112;
	state.x112 = state.x112 &  ~state.x10;
	state.x112 = state.x150 ^ state.x112;
	state.x150 = state.x105 & ~ state.x34;
	state.x150 = state.x86 ^ state.x150;
	state.x13 = state.x150 ^ state.x13;
	// x34 ^ (x105 & x34) equals x34 & ~x105, and the OR then sets every lane where x2 is 1.
	state.x150 = state.x105 & state.x34;
	state.x150 = state.x34 ^ state.x150;
	state.x150 = state.x2 | state.x150;
	state.x162 = state.x105 & state.x162;
	state.x151 = state.x162 ^ state.x151;
	state.x151 = state.x151 | state.x10;
	state.x162 = state.x105 & state.x34;
	state.x162 = state.x160 ^ state.x162;
	state.x162 = state.x162 & ~ state.x2;
	state.x162 = state.x126 ^ state.x162;
	state.x162 = state.x162 & ~ state.x10;
	state.x162 = state.x13 ^ state.x162;
	// x13 is reset to x10 & (x2 | x105) after its previous value was read into x162.
	state.x13 = state.x2 | state.x105;
	state.x13 = state.x10 & state.x13;
	state.x126 = state.x105 & ~ state.x86;
	state.x126 = state.x34 ^ state.x126;
	state.x153 = state.x2 | state.x126;
	state.x80 = state.x105 & ~ state.x34;
	state.x80 = state.x2 | state.x80;
	state.x80 = state.x126 ^ state.x80;
	state.x92 = state.x105 & ~ state.x92;
	state.x92 = state.x160 ^ state.x92;
	state.x126 = state.x105 & state.x160;
	state.x126 = state.x26 ^ state.x126;
	state.x126 = state.x2 | state.x126;
	state.x126 = state.x72 ^ state.x126;
	state.x101 = state.x126 ^ state.x101;
	state.x126 = state.x105 & ~ state.x26;
	state.x126 = state.x86 ^ state.x126;
	state.x150 = state.x126 ^ state.x150;
	state.x13 = state.x150 ^ state.x13;
	state.x150 = state.x10 | state.x150;
	state.x150 = state.x80 ^ state.x150;
	state.x33 = state.x126 ^ state.x33;
	state.x33 = state.x33 | state.x10;
	state.x33 = state.x92 ^ state.x33;
	state.x92 = state.x105 & ~ state.x160;
	state.x92 = state.x34 ^ state.x92;
	state.x92 = state.x92 & ~ state.x2;
	state.x151 = state.x92 ^ state.x151;
	state.x114 = state.x105 & state.x114;
	state.x114 = state.x160 ^ state.x114;
	state.x153 = state.x114 ^ state.x153;
	state.x164 = state.x153 ^ state.x164;
	// x58's first write in permute comes after all its earlier reads; x35 absorbs it and, with
	// x19, x27, x57 and x3, drives the closing lines.
	state.x58 = state.x88 & ~ state.x58;
	state.x58 = state.x129 ^ state.x58;
	state.x35 = state.x58 ^ state.x35;
	state.x161 = state.x35 | state.x161;
	state.x161 = state.x133 ^ state.x161;
	state.x161 = state.x161 & state.x43;
	state.x65 = state.x65 & ~ state.x35;
	state.x65 = state.x108 ^ state.x65;
	state.x75 = state.x35 | state.x75;
	state.x75 = state.x97 ^ state.x75;
	// x19 & ~(x19 & ~x35) equals x19 & x35: x19 = 1, x35 = 1 gives x97 = 0 and x108 = 1.
	state.x97 = state.x19 &  ~state.x35;
	state.x108 = state.x19 & ~ state.x97;
	state.x133 = state.x3 | state.x108;
	state.x58 = state.x27 | state.x108;
	state.x108 = state.x27 | state.x108;
	state.x108 = state.x57 & state.x108;
	// x97 ^ (x97 & ~x27) equals x97 & x27, which x57 then masks.
	state.x129 = state.x97 & ~ state.x27;
	state.x129 = state.x97 ^ state.x129;
	state.x129 = state.x57 & state.x129;
	state.x157 = state.x157 &  ~state.x35;
	state.x157 = state.x152 ^ state.x157;
	state.x161 = state.x157 ^ state.x161;
	// x6 absorbs x161; x122 ^ (x6 | x122) equals x6 & ~x122, and x157 and x161 both take its x60
	// mask.
	state.x6 = state.x161 ^  state.x6;
	state.x161 = state.x6 | state.x122;
	state.x161 = state.x122 ^ state.x161;
	state.x157 = state.x161 & state.x60;
	state.x161 = state.x161 & state.x60;
	state.x152 = state.x60 &  ~state.x6;
	state.x152 = state.x52 & ~ state.x152;
	state.x88 = state.x6 | state.x122;
	state.x153 = state.x88 &  ~state.x60;
	state.x88 = state.x60 | state.x88;
	state.x114 = state.x35 ^ state.x27;
	state.x114 = state.x57 & state.x114;
	// Where x57 is 0 the two XORs with x19 cancel and x160 equals x19; where x57 is 1 it equals
	// the complement of x35 & ~x27.
	state.x160 = state.x35 & ~ state.x27;
	state.x160 = state.x19 ^ state.x160;
	state.x160 = state.x57 & ~ state.x160;
	state.x160 = state.x19 ^ state.x160;
	state.x160 = state.x3 | state.x160;
	state.x160 = state.x129 ^ state.x160;
	state.x160 = state.x160 &  ~state.x11;
	state.x130 = state.x35 | state.x130;
	state.x130 = state.x59 ^ state.x130;
	state.x130 = state.x43 & ~ state.x130;
	state.x130 = state.x65 ^ state.x130;
	// x135 absorbs x130 and gates x151, x101, x112, x33 and x125; x39, x45 and x134 absorb the
	// finished x151, x101 and x112.
	state.x135 = state.x130 ^ state.x135;
	state.x151 = state.x151 & ~ state.x135;
	state.x151 = state.x13 ^ state.x151;
	state.x39 = state.x151 ^ state.x39;
	state.x101 = state.x101 & ~ state.x135;
	state.x101 = state.x164 ^ state.x101;
	state.x45 = state.x101 ^ state.x45;
	state.x101 = state.x2 & ~ state.x135;
	state.x112 = state.x135 | state.x112;
	state.x112 = state.x162 ^ state.x112;
	state.x134 = state.x112 ^ state.x134;
	state.x33 = state.x135 | state.x33;
	state.x33 = state.x150 ^ state.x33;
	state.x33 = state.x33 ^ state.x43;
	state.x125 = state.x125 & ~ state.x135;
	state.x76 = state.x35 | state.x76;
	state.x76 = state.x107 ^ state.x76;
	state.x76 = state.x76 & state.x43;
	// x150 reads x159 before the OR with x57, so it gets the pre-OR value.
	state.x107 = state.x35 ^ state.x19;
	state.x159 = state.x107 ^ state.x159;
	state.x150 = state.x159 ^ state.x57;
	state.x159 = state.x57 | state.x159;
	// x112 = x35 & ~x19 feeds x162, x93, x164, x151 and x58; x58 absorbs it before x57 splits x58
	// into x13 and its own masked form.
	state.x112 = state.x35 & ~ state.x19;
	state.x162 = state.x112 ^ state.x27;
	state.x162 = state.x162 ^ state.x57;
	state.x93 = state.x112 ^ state.x93;
	state.x108 = state.x93 ^ state.x108;
	state.x108 = state.x108 &  ~state.x3;
	state.x164 = state.x112 & ~ state.x27;
	state.x151 = state.x112 &  ~state.x27;
	state.x151 = state.x97 ^ state.x151;
	state.x58 = state.x112 ^ state.x58;
	state.x13 = state.x57 &  ~state.x58;
	state.x13 = state.x151 ^ state.x13;
	state.x108 = state.x13 ^ state.x108;
	state.x58 = state.x57 & state.x58;
	state.x13 = state.x35 & ~ state.x27;
	state.x13 = state.x97 ^ state.x13;
	state.x114 = state.x13 ^ state.x114;
	state.x114 = state.x114 &  ~state.x3;
	state.x13 = state.x35 & ~ state.x27;
	state.x13 = state.x57 &  ~state.x13;
	// x151 = x97 ^ (x27 | x35), and x130 is that value ORed with x57, so it is 1 in every lane
	// where x57 is 1.
	state.x151 = state.x27 | state.x35;
	state.x151 = state.x97 ^ state.x151;
	state.x130 = state.x151 | state.x57;
	
	
    }
}
