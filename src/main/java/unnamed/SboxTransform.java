/*
 * Applies one fixed network of bitwise XOR, AND, AND-NOT, OR and NOT steps to the numbered words
 * of a CipherState, so each bit position of every word is computed independently of the others.
 * The constructor keeps the state reference, and process reads and rewrites that object's fields
 * in place; the result exists only in the state, and it depends on whatever values earlier code
 * left there. Many words act in turn as inputs, scratch temporaries and XOR-accumulated results,
 * so statement order is part of the logic: moving a line changes which value a later read sees.
 * The work runs in stages: a result is folded into one word by XOR, and that word then serves as
 * the mask for a run of following steps.
 */
package unnamed;

/**
 * Bit-sliced boolean round over the words of the shared cipher state.
 * The byte array arguments are not read or written.
 */
final class SboxTransform implements BlockTransform
{

	/**
	 * Holds the reference passed to the constructor, not a copy, so every change made by process
	 * is visible to any other code holding the same CipherState object.
	 */
	private CipherState state;

	SboxTransform(CipherState state)
	{
		this.state = state;
	}

	/**
	 * Runs straight through with no branches or loops, so every call performs the same sequence of
	 * word operations whatever the data. The state must be non-null; nothing checks it, so a null
	 * reference fails with a NullPointerException on the first field access here.
	 */
	@Override
	public final void process(byte[] in, byte[] out)
	{
		// These three steps give w91 = w28 ^ ((w95 ^ w91) & ~w121), taken bit by bit. Where a bit
		// of w121 is 1, the result bit equals w28; where it is 0, the result bit is w28 ^ w95 ^
		// w91. For example, with w95=1, w91=0, w121=0 and w28=1: (1^0)&1 = 1, and 1^1 = 0.
		state.w91 = state.w95 ^ state.w91;
		state.w91 = state.w91 & ~state.w121;
		state.w91 = state.w28 ^ state.w91;
		state.w66 = state.w91 ^ state.w66;
		state.w66 = state.w123 & ~state.w66;
		state.w66 = state.w177 ^ state.w66;
		// w46 absorbs the value built from the entry words above. This updated w46, together with
		// w164 and w38, drives the block that follows. It stays unchanged until it is read once
		// more in the w179 chain and then reused as scratch, so no step before that point may
		// write it.
		state.w46 = state.w66 ^ state.w46;
		state.w66 = state.w46 & ~state.w164;
		state.w177 = state.w38 & state.w66;
		state.w123 = state.w38 & ~state.w46;
		state.w91 = state.w38 & state.w46;
		state.w28 = state.w46 & state.w164;
		// Because w28 = w46 & w164, this step reduces to w95 = w164 & ~w46. With w46=1 and w164=1:
		// w28=1 and w95=0. With w46=0 and w164=1: w28=0 and w95=1.
		state.w95 = state.w164 & ~state.w28;
		state.w131 = state.w28 ^ state.w131;
		state.w91 = state.w28 ^ state.w91;
		// w33 must take w76 & w91 before the next step widens w91 to w91 | w76. If the two steps
		// were swapped, w33 would reduce to plain w76 & (w28 ^ w91).
		state.w33 = state.w76 & state.w91;
		state.w91 = state.w91 | state.w76;
		state.w185 = state.w38 & state.w28;
		state.w185 = state.w46 ^ state.w185;
		state.w185 = state.w185 | state.w76;
		state.w173 = state.w28 ^ state.w173;
		state.w74 = state.w76 & state.w173;
		state.w74 = state.w131 ^ state.w74;
		state.w85 = state.w173 | state.w76;
		state.w85 = state.w131 ^ state.w85;
		state.w58 = state.w46 ^ state.w58;
		state.w58 = state.w76 & state.w58;
		state.w58 = state.w173 ^ state.w58;
		state.w58 = state.w58 & ~state.w30;
		// The previous w173, XOR-updated with w28 a few steps up, has been fully consumed by the
		// w74, w85 and w58 steps. It is now overwritten with w46 | w164.
		state.w173 = state.w46 | state.w164;
		state.w131 = state.w38 & ~state.w173;
		state.w131 = state.w164 ^ state.w131;
		state.w131 = state.w76 & state.w131;
		state.w187 = state.w38 & state.w173;
		state.w187 = state.w95 ^ state.w187;
		state.w94 = state.w76 | state.w187;
		state.w94 = state.w119 ^ state.w94;
		state.w131 = state.w187 ^ state.w131;
		state.w131 = state.w131 & ~state.w30;
		// w187 is rebuilt as w38 & w173 because its earlier copy was turned into w95 ^ w187 and
		// consumed. w173 still holds w46 | w164 here. The next step narrows w173 to (w46 | w164) &
		// ~w164, which equals w46 & ~w164.
		state.w187 = state.w38 & state.w173;
		state.w173 = state.w173 & ~state.w164;
		state.w187 = state.w173 ^ state.w187;
		state.w187 = state.w76 | state.w187;
		state.w119 = state.w38 & ~state.w173;
		state.w119 = state.w66 ^ state.w119;
		state.w119 = state.w119 & ~state.w76;
		// Yields w164 & ~w46, the same bits w95 received above. It is kept in a separate word
		// because w99 is consumed later, both in the w173 chain and in the next step, while w95 is
		// consumed sooner.
		state.w99 = state.w164 & ~state.w46;
		state.w6 = state.w99 ^ state.w6;
		state.w73 = state.w6 & ~state.w76;
		state.w73 = state.w123 ^ state.w73;
		state.w73 = state.w30 | state.w73;
		state.w73 = state.w94 ^ state.w73;
		state.w94 = state.w6 & ~state.w76;
		state.w94 = state.w46 ^ state.w94;
		state.w94 = state.w30 | state.w94;
		state.w123 = state.w38 & state.w99;
		state.w123 = state.w173 ^ state.w123;
		state.w119 = state.w123 ^ state.w119;
		state.w119 = state.w30 | state.w119;
		// The third value w173 takes in this block, after w46 | w164 and w46 & ~w164. Later steps
		// read this XOR form through w38 & ~w173 and w38 & w173, including the rebuilt w165 and
		// the final w173 chain before the w9 update.
		state.w173 = state.w46 ^ state.w164;
		state.w177 = state.w173 ^ state.w177;
		state.w185 = state.w177 ^ state.w185;

		state.w58 = state.w185 ^ state.w58;
		state.w185 = state.w38 & ~state.w173;
		state.w185 = state.w95 ^ state.w185;
		state.w187 = state.w185 ^ state.w187;
		state.w119 = state.w187 ^ state.w119;

		state.w187 = state.w38 & ~state.w173;
		state.w187 = state.w66 ^ state.w187;
		state.w187 = state.w76 & state.w187;
		state.w187 = state.w6 ^ state.w187;
		state.w187 = state.w187 & ~state.w30;
		state.w187 = state.w74 ^ state.w187;
		// w54 still holds its entry value here and acts only as a mask. It receives its own XOR
		// update much later, and the steps after that update see the new value.
		state.w187 = state.w54 & ~state.w187;
		state.w74 = state.w38 & state.w173;
		state.w74 = state.w66 ^ state.w74;
		state.w74 = state.w74 & ~state.w76;
		state.w74 = state.w28 ^ state.w74;
		state.w74 = state.w74 & ~state.w30;
		state.w74 = state.w85 ^ state.w74;
		state.w74 = state.w74 & state.w54;
		state.w74 = state.w119 ^ state.w74;

		// w129 is XOR-updated once here. It then serves as a mask in the following steps, each of
		// which pairs it with another word, XORs in a second word and masks the result with w161.
		// w129 is updated again near the end of the method and complemented there.
		state.w129 = state.w74 ^ state.w129;

		state.w143 = state.w143 & state.w129;
		state.w143 = state.w52 ^ state.w143;
		state.w52 = state.w129 & state.w126;

		state.w52 = state.w90 ^ state.w52;

		state.w49 = state.w129 & state.w49;
		state.w49 = state.w8 ^ state.w49;
		state.w49 = state.w161 & state.w49;
		state.w60 = state.w129 | state.w60;
		state.w60 = state.w126 ^ state.w60;
		state.w49 = state.w60 ^ state.w49;
		// w38 has not been written yet, so this step mixes the entry value of w38 into w49. The
		// derived words w60, w126, w8, w90, w74, w119 and w85 that follow all read this updated
		// w49.
		state.w49 = state.w49 ^ state.w38;
		state.w60 = state.w49 & state.w64;
		// w60 = w49 & w64, so this step reduces to w64 & ~w49, the same bits w85 receives a few
		// steps later.
		state.w126 = state.w64 & ~state.w60;
		state.w8 = state.w49 & ~state.w64;
		state.w90 = state.w14 & state.w49;
		state.w74 = state.w49 ^ state.w64;
		state.w119 = state.w64 | state.w49;
		state.w85 = state.w64 & ~state.w49;
		// Reads the old w128 before overwriting it. The same pattern, new = w129 op old, then XOR
		// with another word, is used for w150, w65 and w146 below.
		state.w128 = state.w129 & ~state.w128;
		state.w128 = state.w3 ^ state.w128;
		state.w128 = state.w161 & ~state.w128;

		state.w128 = state.w143 ^ state.w128;
		state.w24 = state.w128 ^ state.w24;
		// Together with the next step this gives (w24 | w86) ^ w86 = w24 & ~w86. With w24=1 and
		// w86=0: (1|0)^0 = 1. With w24=1 and w86=1: 1^1 = 0.
		state.w128 = state.w24 | state.w86;
		state.w128 = state.w86 ^ state.w128;
		state.w128 = state.w128 & ~state.w44;
		state.w143 = ~state.w24;
		state.w3 = state.w86 & ~state.w24;
		state.w3 = state.w44 | state.w3;

		state.w66 = state.w86 ^ state.w24;

		state.w6 = state.w66 & state.w44;
		state.w185 = state.w24 | state.w86;
		state.w150 = state.w150 & state.w129;
		state.w150 = state.w168 ^ state.w150;
		state.w150 = state.w161 & ~state.w150;
		state.w65 = state.w129 & ~state.w65;
		state.w65 = state.w17 ^ state.w65;
		state.w150 = state.w65 ^ state.w150;

		state.w93 = state.w150 ^ state.w93;
		// w150 and w65 start out with the same bits, w93 & ~w122.
		state.w150 = state.w93 & ~state.w122;
		state.w65 = state.w93 & ~state.w122;

		state.w146 = state.w146 & state.w129;
		state.w146 = state.w165 ^ state.w146;
		state.w146 = state.w161 & ~state.w146;
		state.w146 = state.w52 ^ state.w146;

		state.w42 = state.w146 ^ state.w42;
		state.w146 = state.w124 & ~state.w42;
		// w52's earlier scratch value was consumed when w146 was built, so the word is free to
		// hold the complement of the updated w42.
		state.w52 = ~state.w42;
		// Reuses the w38 & ~w173 form with w173 still equal to the XOR of w46 and w164 from the
		// opening block. The entry value of w38 is the one read here.
		state.w165 = state.w38 & ~state.w173;
		state.w165 = state.w164 ^ state.w165;
		state.w165 = state.w165 | state.w76;
		state.w165 = state.w123 ^ state.w165;
		state.w131 = state.w165 ^ state.w131;
		state.w187 = state.w131 ^ state.w187;
		// w121 is XOR-updated here and then masks a long run of steps, mostly with the forms w121
		// | x, x & ~w121 or x & w121. w97 is often the second mask, and w83 is applied afterwards
		// by OR or AND-NOT. w121 receives a second XOR update near the end.
		state.w121 = state.w187 ^ state.w121;
		state.w183 = state.w183 & ~state.w121;
		state.w183 = state.w179 ^ state.w183;
		state.w179 = state.w121 | state.w88;
		state.w179 = state.w125 ^ state.w179;
		state.w179 = state.w97 & ~state.w179;

		state.w179 = state.w0 ^ state.w179;

		// ORing with w83 forces every bit set in w83 to 1 in w179 before w157 and w46 are XORed in
		// further down.
		state.w179 = state.w179 | state.w83;
		state.w96 = state.w96 & ~state.w121;
		state.w96 = state.w138 ^ state.w96;
		state.w96 = state.w97 & ~state.w96;
		state.w142 = state.w121 & ~state.w142;
		state.w142 = state.w163 ^ state.w142;
		state.w138 = state.w88 & ~state.w121;
		state.w138 = state.w163 ^ state.w138;
		state.w92 = state.w121 | state.w92;
		state.w92 = state.w180 ^ state.w92;
		state.w92 = state.w97 & ~state.w92;
		state.w92 = state.w142 ^ state.w92;
		state.w48 = state.w121 | state.w48;
		state.w48 = state.w43 ^ state.w48;
		state.w48 = state.w48 & state.w97;

		state.w48 = state.w138 ^ state.w48;

		state.w48 = state.w48 | state.w83;

		state.w48 = state.w92 ^ state.w48;

		// w132 is XOR-updated here. The steps that follow combine it with w49, w60, w64, w119, w8,
		// w85 and w14, and w132 later serves as an AND mask for w171 and w184.
		state.w132 = state.w48 ^ state.w132;
		state.w48 = state.w132 & ~state.w49;
		state.w48 = state.w85 ^ state.w48;
		state.w48 = state.w14 & state.w48;


		state.w92 = state.w132 & ~state.w49;
		// Reduces to w132 | w49, since (a & ~b) ^ b = a | b. With w132=0 and w49=1: 0^1 = 1. With
		// both 0 the result is 0.
		state.w92 = state.w49 ^ state.w92;
		state.w48 = state.w92 ^ state.w48;
		state.w138 = state.w132 & state.w60;
		state.w138 = state.w74 ^ state.w138;
		state.w90 = state.w138 ^ state.w90;


		state.w43 = state.w132 & ~state.w60;
		state.w142 = state.w43 & ~state.w14;
		state.w142 = state.w138 ^ state.w142;

		state.w43 = state.w14 | state.w43;
		state.w43 = state.w92 ^ state.w43;
		state.w92 = state.w132 & ~state.w119;
		// The same identity as above gives w92 = w132 | w119 before the OR with w14.
		state.w92 = state.w119 ^ state.w92;
		state.w92 = state.w92 | state.w14;
		state.w138 = state.w132 & state.w119;
		state.w138 = state.w8 ^ state.w138;
		state.w180 = state.w132 & state.w49;
		state.w180 = state.w74 ^ state.w180;
		state.w74 = state.w132 & ~state.w64;
		// Gives w74 = w132 | w64. The copy lives only until w163 has been built.
		state.w74 = state.w64 ^ state.w74;
		state.w163 = state.w132 & ~state.w64;
		state.w163 = state.w163 & ~state.w14;
		state.w163 = state.w74 ^ state.w163;

		// w74 is reset to w132 & w60 after its previous value was consumed by w163. The new value
		// is read by w126 and w60 below.
		state.w74 = state.w132 & state.w60;
		state.w0 = state.w132 & state.w85;
		state.w0 = state.w64 ^ state.w0;
		state.w125 = state.w132 & ~state.w60;
		state.w125 = state.w85 ^ state.w125;
		state.w187 = state.w132 & state.w8;
		state.w131 = state.w132 & state.w64;


		state.w131 = state.w8 ^ state.w131;
		state.w131 = state.w131 & ~state.w14;
		state.w131 = state.w180 ^ state.w131;
		state.w180 = state.w49 ^ state.w132;
		state.w180 = state.w180 ^ state.w14;
		state.w126 = state.w126 ^ state.w132;
		state.w126 = state.w14 & ~state.w126;
		state.w126 = state.w74 ^ state.w126;
		// w119 is overwritten only after its reads as w64 | w49 in the w92 and w138 steps, which
		// need the unnarrowed value.
		state.w119 = state.w132 & ~state.w119;
		state.w119 = state.w14 | state.w119;
		state.w119 = state.w0 ^ state.w119;
		state.w60 = state.w132 & state.w60;
		state.w60 = state.w64 ^ state.w60;
		state.w60 = state.w14 & state.w60;
		state.w60 = state.w74 ^ state.w60;
		// w88 still holds its entry value here, read earlier alongside w121. It is overwritten
		// twice before the w164 update consumes it.
		state.w88 = state.w88 ^ state.w121;
		state.w96 = state.w88 ^ state.w96;
		state.w88 = state.w121 | state.w181;
		state.w88 = state.w18 ^ state.w88;


		state.w141 = state.w88 ^ state.w141;

		state.w141 = state.w141 & ~state.w83;

		state.w88 = state.w182 & ~state.w121;

		state.w88 = state.w184 ^ state.w88;
		// w164 is XOR-updated and its complement goes to w88. This updated w164 is the mask in the
		// w54 and w32 stages near the end and is consumed by the w16 step, which then overwrites
		// it.
		state.w164 = state.w88 ^ state.w164;
		state.w88 = ~state.w164;
		state.w18 = state.w87 & state.w121;
		state.w18 = state.w57 ^ state.w18;
		state.w34 = state.w18 ^ state.w34;
		state.w18 = state.w34 & ~state.w124;
		state.w0 = state.w124 & ~state.w34;
		state.w8 = state.w34 & state.w124;
		// Because w8 = w34 & w124, this step gives w124 & ~w34, the same bits as w0 two steps up.
		state.w165 = state.w124 & ~state.w8;
		state.w123 = state.w34 ^ state.w124;
		state.w17 = state.w123 & state.w42;
		state.w168 = ~state.w34;
		state.w95 = state.w34 | state.w124;
		// (w34 | w124) & ~w124 reduces to w34 & ~w124, the same bits as w18. With w34=1 and w124=0
		// the result is 1. With w124=1 it is 0.
		state.w177 = state.w95 & ~state.w124;
		state.w157 = state.w121 | state.w157;
		state.w157 = state.w114 ^ state.w157;
		state.w157 = state.w157 & state.w97;
		state.w182 = state.w121 & ~state.w182;
		state.w182 = state.w184 ^ state.w182;
		state.w108 = state.w182 ^ state.w108;
		state.w182 = state.w108 & state.w122;
		state.w184 = state.w108 & ~state.w93;
		state.w166 = state.w121 | state.w166;
		state.w166 = state.w162 ^ state.w166;
		state.w144 = state.w166 ^ state.w144;
		state.w141 = state.w144 ^ state.w141;
		state.w20 = state.w141 ^ state.w20;
		state.w19 = state.w19 & state.w121;
		state.w19 = state.w181 ^ state.w19;
		state.w19 = state.w97 & ~state.w19;
		state.w19 = state.w183 ^ state.w19;
		state.w19 = state.w19 & ~state.w83;

		state.w19 = state.w96 ^ state.w19;

		// w135 is XOR-updated and immediately ANDed with the updated w24 into w19. Many later
		// steps use w135 paired with w26 and w2.
		state.w135 = state.w19 ^ state.w135;
		state.w19 = state.w135 & state.w24;
		state.w162 = state.w162 & ~state.w121;
		state.w162 = state.w70 ^ state.w162;
		state.w157 = state.w162 ^ state.w157;
		state.w179 = state.w157 ^ state.w179;
		// w46 has not been written since its update in the opening block, so that value is mixed
		// into w179 here.
		state.w179 = state.w179 ^ state.w46;
		state.w157 = state.w179 | state.w44;
		state.w162 = state.w179 & state.w44;
		state.w70 = ~state.w179;
		state.w87 = state.w121 | state.w87;
		state.w87 = state.w57 ^ state.w87;
		// w149 is XOR-updated and its complement stored in w87. w149 serves as a mask through the
		// w2 stage and is rebuilt at the end of that stage.
		state.w149 = state.w87 ^ state.w149;
		state.w87 = ~state.w149;

		// w38 is still the entry value here; it is first overwritten in the w9 stage below.
		state.w173 = state.w38 & state.w173;
		state.w173 = state.w99 ^ state.w173;
		state.w173 = state.w76 & state.w173;
		// This is where w46 is overwritten with scratch; every read of the updated w46 lies above
		// this point.
		state.w46 = state.w38 & ~state.w46;

		state.w46 = state.w28 ^ state.w46;
		state.w173 = state.w46 ^ state.w173;

		state.w173 = state.w30 | state.w173;
		state.w33 = state.w46 ^ state.w33;
		state.w173 = state.w33 ^ state.w173;
		state.w173 = state.w54 & ~state.w173;
		state.w173 = state.w58 ^ state.w173;
		// w9 is XOR-updated and then combined with w89, w112, w115, w134 and w63 in the following
		// steps. w9 receives a second XOR update near the end.
		state.w9 = state.w173 ^ state.w9;
		state.w173 = state.w9 | state.w89;
		state.w58 = state.w115 | state.w173;
		state.w58 = state.w9 ^ state.w58;
		state.w33 = state.w173 & state.w112;
		state.w173 = state.w112 & ~state.w173;
		state.w173 = state.w58 ^ state.w173;
		state.w58 = state.w89 & ~state.w9;
		state.w28 = state.w89 & ~state.w58;
		state.w133 = state.w58 ^ state.w133;
		state.w133 = state.w133 & ~state.w112;
		state.w133 = state.w158 ^ state.w133;
		state.w118 = state.w58 ^ state.w118;
		// The entry values of w38 and w76 are no longer read below this point, so both words are
		// reused as scratch from here on.
		state.w38 = state.w9 & ~state.w89;
		state.w76 = state.w112 & ~state.w38;
		state.w76 = state.w118 ^ state.w76;
		state.w35 = state.w76 ^ state.w35;
		state.w153 = state.w38 ^ state.w153;
		state.w153 = state.w112 & ~state.w153;
		state.w153 = state.w28 ^ state.w153;
		state.w153 = state.w134 & ~state.w153;
		state.w28 = state.w89 | state.w38;
		state.w76 = state.w9 ^ state.w89;
		state.w118 = state.w76 & ~state.w115;
		// a ^ (a & ~b) reduces to a & b, so this gives w118 = w76 & w115 before the AND with w112.
		state.w118 = state.w76 ^ state.w118;
		state.w118 = state.w118 & state.w112;
		state.w118 = state.w158 ^ state.w118;
		state.w118 = state.w134 & ~state.w118;

		state.w118 = state.w173 ^ state.w118;
		state.w118 = state.w63 | state.w118;

		state.w109 = state.w76 ^ state.w109;
		state.w173 = state.w109 & ~state.w112;
		// Gives w109 & w112, the same bits w158 gets next.
		state.w173 = state.w109 ^ state.w173;
		state.w158 = state.w109 & state.w112;
		state.w109 = state.w112 & ~state.w109;
		state.w109 = state.w58 ^ state.w109;
		state.w58 = state.w115 | state.w76;
		state.w58 = state.w38 ^ state.w58;
		state.w58 = state.w112 & ~state.w58;
		state.w38 = state.w76 ^ state.w115;
		state.w33 = state.w38 ^ state.w33;
		state.w153 = state.w33 ^ state.w153;
		state.w118 = state.w153 ^ state.w118;
		// w26 is XOR-updated here and is the main mask of the run that follows, combined with w34,
		// w124, w95, w165, w123, w8 and w135.
		state.w26 = state.w118 ^ state.w26;
		state.w118 = state.w135 & ~state.w26;
		state.w33 = state.w26 & state.w95;
		state.w38 = state.w26 & state.w18;
		state.w38 = state.w177 ^ state.w38;
		state.w99 = state.w26 & state.w34;
		state.w99 = state.w123 ^ state.w99;
		state.w99 = state.w99 & state.w42;
		state.w57 = state.w26 ^ state.w135;
		state.w96 = state.w26 & state.w124;
		state.w96 = state.w34 ^ state.w96;
		state.w183 = state.w96 & ~state.w42;
		state.w181 = state.w26 & ~state.w34;
		state.w181 = state.w18 ^ state.w181;
		state.w181 = state.w181 & ~state.w42;
		state.w177 = state.w26 & ~state.w177;
		state.w177 = state.w0 ^ state.w177;
		state.w177 = state.w177 & ~state.w42;
		state.w18 = state.w26 & ~state.w8;
		state.w18 = state.w95 ^ state.w18;
		state.w141 = state.w26 & state.w124;
		state.w183 = state.w141 ^ state.w183;
		state.w141 = state.w26 & ~state.w165;
		state.w141 = state.w123 ^ state.w141;
		state.w144 = state.w42 | state.w141;
		state.w166 = state.w26 & ~state.w34;
		state.w166 = state.w124 ^ state.w166;
		state.w114 = state.w42 | state.w166;
		// w114 and w166 both start as w42 | w166; they are then XORed with different words and
		// diverge.
		state.w166 = state.w42 | state.w166;
		state.w0 = state.w26 & state.w0;
		state.w0 = state.w42 | state.w0;
		state.w175 = state.w26 & state.w135;
		// w175 = w26 & w135, so this step gives w135 & ~w26.
		state.w71 = state.w135 & ~state.w175;
		state.w104 = state.w105 & state.w175;

		state.w127 = state.w26 | state.w135;
		// (w26 | w135) & ~w135 equals w26 & ~w135, the same bits w139 receives next.
		state.w101 = state.w127 & ~state.w135;
		state.w139 = state.w26 & ~state.w135;
		state.w147 = state.w105 & state.w139;
		state.w154 = state.w105 & state.w139;
		state.w156 = state.w26 & ~state.w165;
		state.w156 = state.w95 ^ state.w156;
		state.w0 = state.w156 ^ state.w0;
		state.w144 = state.w156 ^ state.w144;
		state.w156 = state.w26 & ~state.w95;
		// Gives w26 | w95 by the (a & ~b) ^ b identity before the OR with w42.
		state.w156 = state.w95 ^ state.w156;
		state.w156 = state.w42 | state.w156;
		state.w156 = state.w33 ^ state.w156;
		state.w33 = state.w26 & ~state.w165;
		state.w72 = state.w42 | state.w33;
		state.w72 = state.w141 ^ state.w72;
		state.w114 = state.w33 ^ state.w114;
		state.w33 = state.w26 & ~state.w123;
		state.w141 = state.w33 & ~state.w42;
		state.w141 = state.w18 ^ state.w141;
		state.w17 = state.w33 ^ state.w17;
		state.w33 = state.w26 & ~state.w124;
		state.w33 = state.w124 ^ state.w33;
		state.w33 = state.w33 & ~state.w42;
		state.w33 = state.w96 ^ state.w33;
		state.w96 = state.w26 & ~state.w34;
		state.w96 = state.w123 ^ state.w96;
		state.w166 = state.w96 ^ state.w166;
		// w42 is overwritten here. Later reads of w42, as in the w4 stage, see this value rather
		// than the one from its XOR update.
		state.w42 = state.w96 & ~state.w42;
		state.w42 = state.w38 ^ state.w42;
		state.w177 = state.w96 ^ state.w177;

		state.w95 = state.w26 & state.w95;

		state.w95 = state.w8 ^ state.w95;
		state.w146 = state.w95 ^ state.w146;

		state.w95 = state.w9 & ~state.w115;
		state.w8 = state.w95 & state.w112;
		state.w8 = state.w134 & state.w8;
		state.w8 = state.w173 ^ state.w8;
		state.w8 = state.w63 | state.w8;

		state.w173 = state.w9 & state.w89;
		state.w36 = state.w173 ^ state.w36;
		state.w36 = state.w36 & state.w112;

		state.w173 = state.w9 & ~state.w115;
		state.w173 = state.w76 ^ state.w173;
		state.w58 = state.w173 ^ state.w58;
		state.w58 = state.w134 & ~state.w58;
		state.w58 = state.w109 ^ state.w58;
		state.w58 = state.w63 & state.w58;
		state.w58 = state.w153 ^ state.w58;


		// w30 is XOR-updated. Above this point w30 was read only at its entry value, as an OR or
		// AND-NOT mask; from here the new value is combined with w44 and w54.
		state.w30 = state.w58 ^ state.w30;

		state.w58 = state.w44 ^ state.w30;

		state.w153 = state.w44 & state.w30;

		state.w109 = state.w44 & ~state.w30;

		// Reduces to w30 | w44, the same bits that w18 receives a few steps later.
		state.w173 = state.w30 | state.w109;

		state.w173 = state.w173 & ~state.w179;
		state.w76 = state.w30 & ~state.w44;
		// w76 = w30 & ~w44, so w30 & ~w76 reduces to w30 & w44, the same bits as w153.
		state.w96 = state.w30 & ~state.w76;
		state.w38 = state.w96 & ~state.w179;

		state.w123 = state.w179 | state.w96;
		state.w18 = state.w44 | state.w30;

		state.w111 = ~state.w30;
		state.w69 = state.w115 | state.w9;
		state.w69 = state.w28 ^ state.w69;
		state.w28 = state.w112 | state.w69;
		state.w28 = state.w95 ^ state.w28;
		state.w28 = state.w134 & state.w28;
		state.w28 = state.w133 ^ state.w28;
		state.w8 = state.w28 ^ state.w8;
		state.w40 = state.w8 ^ state.w40;
		state.w8 = ~state.w40;
		state.w36 = state.w69 ^ state.w36;
		state.w36 = state.w134 & state.w36;
		state.w158 = state.w69 ^ state.w158;
		state.w36 = state.w158 ^ state.w36;
		state.w36 = state.w36 & ~state.w63;
		state.w36 = state.w35 ^ state.w36;
		// w12 is XOR-updated, and the next steps derive the pairwise combinations with w20 that
		// the w140 stage reads.
		state.w12 = state.w36 ^ state.w12;
		state.w36 = state.w20 & ~state.w12;

		state.w35 = state.w36 & ~state.w122;
		state.w158 = state.w12 ^ state.w20;
		state.w69 = state.w12 & ~state.w20;
		// (w12 & ~w20) | w20 equals w12 | w20.
		state.w28 = state.w69 | state.w20;
		state.w133 = ~state.w12;
		state.w95 = state.w20 & state.w12;


		// w91 last changed in the opening block, where it became w91 | w76, and w46 now holds its
		// scratch value from the w179 area; both are read here.
		state.w91 = state.w46 ^ state.w91;
		state.w94 = state.w91 ^ state.w94;

		state.w94 = state.w54 & state.w94;

		state.w94 = state.w73 ^ state.w94;
		// w61 is XOR-updated and masks the steps that follow through the w140 stage. Its updated
		// value is read once more in the w157 chain before it is overwritten as scratch.
		state.w61 = state.w94 ^ state.w61;
		state.w94 = state.w61 & ~state.w100;
		state.w94 = state.w136 ^ state.w94;
		state.w73 = state.w61 & ~state.w39;
		state.w73 = state.w1 ^ state.w73;
		state.w73 = state.w73 & ~state.w15;
		state.w73 = state.w81 ^ state.w73;
		state.w91 = state.w61 & ~state.w39;
		state.w91 = state.w39 ^ state.w91;
		state.w91 = state.w31 | state.w91;
		state.w46 = state.w61 & state.w136;
		state.w46 = state.w39 ^ state.w46;
		state.w98 = state.w61 & state.w171;
		state.w98 = state.w155 ^ state.w98;
		state.w113 = state.w98 ^ state.w113;
		state.w98 = state.w61 & ~state.w136;

		state.w98 = state.w1 ^ state.w98;
		state.w68 = state.w61 & state.w171;
		state.w91 = state.w68 ^ state.w91;

		state.w91 = state.w23 & state.w91;

		state.w68 = state.w61 & ~state.w186;
		state.w68 = state.w15 | state.w68;
		state.w68 = state.w46 ^ state.w68;
		state.w46 = state.w61 & ~state.w100;
		state.w46 = state.w155 ^ state.w46;
		state.w13 = state.w61 & state.w171;
		state.w13 = state.w100 ^ state.w13;
		state.w13 = state.w31 | state.w13;

		state.w151 = state.w61 & ~state.w151;
		state.w151 = state.w130 ^ state.w151;
		// w159 is XOR-updated and combined with w86, w24 and w44. Its complement goes to w106, and
		// w159 itself is overwritten at the end of this stage.
		state.w159 = state.w151 ^ state.w159;
		state.w151 = state.w159 & state.w86;
		state.w151 = state.w151 & ~state.w24;
		state.w151 = state.w86 ^ state.w151;
		state.w6 = state.w151 ^ state.w6;
		state.w130 = state.w86 & ~state.w159;
		state.w130 = state.w130 & ~state.w24;
		state.w130 = state.w86 ^ state.w130;
		state.w137 = state.w159 & ~state.w86;
		state.w116 = state.w137 & ~state.w24;
		// (w137 & ~w24) ^ w137 reduces to w137 & w24.
		state.w116 = state.w137 ^ state.w116;

		state.w128 = state.w116 ^ state.w128;
		state.w116 = state.w24 | state.w137;

		state.w116 = state.w86 ^ state.w116;
		state.w137 = state.w24 | state.w137;

		state.w79 = state.w159 | state.w86;
		state.w79 = state.w79 ^ state.w24;
		state.w79 = state.w79 & state.w44;
		state.w106 = state.w159 & ~state.w24;
		state.w106 = state.w86 ^ state.w106;

		state.w152 = state.w44 | state.w106;
		state.w152 = state.w151 ^ state.w152;
		state.w151 = state.w106 & ~state.w44;
		state.w151 = state.w86 ^ state.w151;
		state.w79 = state.w106 ^ state.w79;

		state.w106 = ~state.w159;

		state.w80 = state.w159 ^ state.w86;

		// w185 last held w24 | w86 from the w24 stage; that value is read here.
		state.w185 = state.w80 ^ state.w185;

		state.w59 = state.w44 | state.w185;

		state.w59 = state.w137 ^ state.w59;

		state.w185 = state.w185 & ~state.w44;
		state.w137 = state.w24 | state.w80;
		state.w137 = state.w159 ^ state.w137;
		state.w16 = state.w44 | state.w137;
		state.w16 = state.w86 ^ state.w16;
		state.w137 = state.w44 | state.w137;
		state.w137 = state.w116 ^ state.w137;
		state.w116 = state.w24 | state.w80;
		state.w116 = state.w86 ^ state.w116;
		state.w86 = state.w116 & ~state.w44;
		// w116 ^ (w116 & ~w44) reduces to w116 & w44. The earlier w86 has been fully read, so the
		// word can take this value.
		state.w86 = state.w116 ^ state.w86;

		state.w116 = state.w80 ^ state.w24;
		state.w3 = state.w116 ^ state.w3;
		state.w116 = state.w80 & ~state.w24;
		state.w116 = state.w159 ^ state.w116;
		state.w185 = state.w116 ^ state.w185;

		state.w80 = state.w80 & state.w44;
		state.w80 = state.w66 ^ state.w80;
		state.w159 = state.w159 & ~state.w44;
		state.w159 = state.w130 ^ state.w159;

		state.w148 = state.w61 & ~state.w148;
		state.w148 = state.w172 ^ state.w148;
		// w2 is XOR-updated and becomes the main mask of the next run, combined with w135, w24,
		// w127, w105 and w149.
		state.w2 = state.w148 ^ state.w2;
		state.w148 = state.w105 & state.w2;

		state.w148 = state.w57 ^ state.w148;
		state.w172 = state.w135 & state.w2;

		state.w101 = state.w2 | state.w101;
		state.w101 = state.w118 ^ state.w101;
		state.w130 = state.w2 & ~state.w24;
		state.w66 = state.w130 ^ state.w135;
		state.w116 = state.w135 & state.w130;

		// w130 ^ (w135 & w130) reduces to w130 & ~w135.
		state.w116 = state.w130 ^ state.w116;

		state.w116 = state.w116 & state.w149;
		state.w130 = state.w127 & ~state.w2;
		state.w130 = state.w139 ^ state.w130;
		state.w75 = state.w2 | state.w71;
		state.w75 = state.w10 & ~state.w75;
		state.w175 = state.w175 ^ state.w2;
		state.w104 = state.w175 ^ state.w104;
		state.w104 = state.w10 & ~state.w104;
		state.w104 = state.w148 ^ state.w104;
		state.w148 = state.w2 | state.w127;
		// (w2 | w127) ^ w127 reduces to w2 & ~w127.
		state.w148 = state.w127 ^ state.w148;
		state.w147 = state.w148 ^ state.w147;

		state.w147 = state.w10 & state.w147;
		state.w175 = state.w2 | state.w24;
		state.w169 = state.w135 & ~state.w175;
		// w175 ^ (w135 & ~w175) reduces to w175 | w135.
		state.w169 = state.w175 ^ state.w169;
		state.w169 = state.w149 | state.w169;
		state.w116 = state.w175 ^ state.w116;
		state.w120 = state.w135 & state.w175;
		state.w103 = state.w149 | state.w175;
		state.w25 = state.w135 & state.w175;
		state.w25 = state.w24 ^ state.w25;
		state.w169 = state.w25 ^ state.w169;

		state.w169 = state.w169 & ~state.w40;
		state.w175 = state.w175 & ~state.w24;
		state.w25 = state.w118 & ~state.w2;

		state.w25 = state.w57 ^ state.w25;

		state.w145 = state.w105 & ~state.w25;
		state.w77 = state.w105 & state.w25;
		state.w107 = ~state.w2;
		state.w188 = state.w2 | state.w127;
		state.w188 = state.w71 ^ state.w188;
		state.w188 = state.w105 & state.w188;
		state.w188 = state.w101 ^ state.w188;

		state.w101 = state.w2 | state.w135;
		state.w101 = state.w127 ^ state.w101;
		state.w170 = state.w105 & ~state.w101;
		state.w62 = state.w24 & ~state.w2;
		state.w189 = state.w135 & state.w62;

		state.w189 = state.w189 & ~state.w149;
		state.w190 = state.w149 | state.w62;
		state.w190 = state.w66 ^ state.w190;
		state.w66 = state.w135 & state.w62;

		state.w62 = state.w62 & state.w149;
		state.w191 = state.w139 & ~state.w2;

		state.w191 = state.w10 & ~state.w191;

		state.w192 = state.w2 ^ state.w24;
		state.w193 = state.w192 & ~state.w149;
		state.w194 = state.w135 & ~state.w192;

		state.w194 = state.w24 ^ state.w194;
		state.w62 = state.w194 ^ state.w62;
		state.w62 = state.w40 | state.w62;
		state.w62 = state.w116 ^ state.w62;

		state.w66 = state.w192 ^ state.w66;
		state.w193 = state.w66 ^ state.w193;

		state.w193 = state.w193 & ~state.w40;
		state.w66 = state.w127 & ~state.w2;

		state.w66 = state.w57 ^ state.w66;
		state.w66 = state.w105 & state.w66;

		state.w66 = state.w25 ^ state.w66;
		state.w75 = state.w66 ^ state.w75;
		state.w75 = state.w34 | state.w75;

		state.w57 = state.w57 & ~state.w2;
		state.w77 = state.w57 ^ state.w77;
		state.w71 = state.w2 | state.w71;
		state.w71 = state.w135 ^ state.w71;
		state.w66 = state.w71 | state.w105;
		state.w66 = state.w25 ^ state.w66;
		state.w191 = state.w66 ^ state.w191;
		state.w75 = state.w191 ^ state.w75;
		// w45 takes its XOR update from the w75 chain.
		state.w45 = state.w75 ^ state.w45;

		state.w145 = state.w71 ^ state.w145;
		state.w127 = state.w127 & ~state.w2;
		state.w127 = state.w135 ^ state.w127;
		state.w170 = state.w127 ^ state.w170;
		state.w127 = state.w127 & ~state.w105;
		state.w127 = state.w101 ^ state.w127;
		state.w147 = state.w127 ^ state.w147;
		state.w147 = state.w34 | state.w147;

		// w127's earlier value (w26 | w135) has been fully read, so the word is reset to w2 & w24
		// for the steps below.
		state.w127 = state.w2 & state.w24;


		state.w101 = state.w149 | state.w127;
		state.w101 = state.w19 ^ state.w101;
		state.w101 = state.w40 | state.w101;
		state.w120 = state.w127 ^ state.w120;
		state.w19 = state.w135 & state.w127;
		state.w71 = state.w40 | state.w19;
		state.w101 = state.w19 ^ state.w101;

		state.w19 = state.w135 & ~state.w127;

		state.w19 = state.w2 ^ state.w19;
		state.w19 = state.w19 & ~state.w149;
		state.w19 = state.w120 ^ state.w19;
		state.w120 = state.w135 & ~state.w127;

		state.w120 = state.w149 | state.w120;
		state.w120 = state.w192 ^ state.w120;
		state.w71 = state.w120 ^ state.w71;

		state.w172 = state.w127 ^ state.w172;
		state.w120 = state.w135 & ~state.w127;
		state.w120 = state.w24 ^ state.w120;
		state.w189 = state.w120 ^ state.w189;

		state.w189 = state.w189 & ~state.w40;
		state.w189 = state.w190 ^ state.w189;
		state.w127 = state.w24 & ~state.w127;
		state.w127 = state.w135 & ~state.w127;
		state.w127 = state.w175 ^ state.w127;
		state.w127 = state.w149 & ~state.w127;
		state.w175 = state.w135 & state.w2;

		state.w175 = state.w2 ^ state.w175;
		state.w175 = state.w175 & ~state.w149;
		state.w175 = state.w172 ^ state.w175;
		state.w172 = state.w135 & ~state.w2;

		state.w172 = state.w135 ^ state.w172;
		// w24 is overwritten as scratch. Its updated value is not read after this point.
		state.w24 = state.w172 & ~state.w105;
		state.w24 = state.w148 ^ state.w24;
		state.w24 = state.w10 & ~state.w24;
		state.w24 = state.w188 ^ state.w24;

		state.w147 = state.w24 ^ state.w147;
		// w39 still holds its entry value; it is not written until the w61 stage below.
		state.w147 = state.w147 ^ state.w39;

		state.w172 = state.w105 & state.w172;
		state.w172 = state.w130 ^ state.w172;

		state.w172 = state.w10 & state.w172;
		state.w172 = state.w170 ^ state.w172;
		state.w172 = state.w172 & ~state.w34;
		state.w172 = state.w104 ^ state.w172;
		state.w56 = state.w172 ^ state.w56;
		// w56 receives the XOR and is then complemented, so every bit comes out inverted relative
		// to the plain XOR.
		state.w56 = ~state.w56;
		state.w118 = state.w118 & ~state.w2;
		state.w118 = state.w26 ^ state.w118;
		state.w154 = state.w118 ^ state.w154;
		state.w154 = state.w10 & ~state.w154;
		state.w154 = state.w145 ^ state.w154;
		state.w145 = state.w135 & state.w2;
		state.w145 = state.w192 ^ state.w145;
		state.w127 = state.w145 ^ state.w127;
		state.w169 = state.w127 ^ state.w169;
		state.w103 = state.w145 ^ state.w103;

		state.w103 = state.w103 & ~state.w40;
		state.w103 = state.w175 ^ state.w103;
		state.w149 = state.w145 & ~state.w149;
		state.w149 = state.w194 ^ state.w149;

		state.w149 = state.w40 | state.w149;
		state.w149 = state.w19 ^ state.w149;
		// The updated w2 has no further reads, so w2 serves as scratch here. It is folded into
		// w134 and then reused once more for a separate scratch value.
		state.w2 = state.w139 ^ state.w2;
		state.w2 = state.w105 & ~state.w2;
		state.w2 = state.w57 ^ state.w2;
		state.w2 = state.w10 & state.w2;
		state.w2 = state.w77 ^ state.w2;
		state.w2 = state.w34 | state.w2;
		state.w2 = state.w154 ^ state.w2;
		state.w134 = state.w2 ^ state.w134;
		state.w136 = state.w61 & ~state.w136;
		state.w81 = state.w61 & ~state.w81;
		state.w81 = state.w7 ^ state.w81;
		state.w81 = state.w31 | state.w81;
		state.w81 = state.w98 ^ state.w81;
		state.w81 = state.w23 & ~state.w81;
		state.w98 = state.w61 & ~state.w7;
		state.w2 = state.w98 & ~state.w15;
		state.w2 = state.w61 ^ state.w2;
		state.w13 = state.w2 ^ state.w13;
		state.w13 = state.w23 & ~state.w13;
		state.w98 = state.w15 | state.w98;
		state.w1 = state.w61 & state.w1;
		state.w1 = state.w39 ^ state.w1;
		state.w1 = state.w1 & state.w15;
		state.w39 = state.w61 & ~state.w155;
		state.w39 = state.w7 ^ state.w39;
		state.w39 = state.w15 | state.w39;
		state.w39 = state.w94 ^ state.w39;
		state.w39 = state.w31 | state.w39;
		state.w39 = state.w68 ^ state.w39;
		state.w81 = state.w39 ^ state.w81;
		// w50 is XOR-updated and complemented into w81. w50 then masks the w4 stage by OR and
		// AND-NOT.
		state.w50 = state.w81 ^ state.w50;
		state.w81 = ~state.w50;
		state.w155 = state.w155 ^ state.w61;
		state.w98 = state.w155 ^ state.w98;
		state.w110 = state.w61 & ~state.w110;
		state.w110 = state.w78 ^ state.w110;
		// w22 is XOR-updated and masks the w187, w90, w48, w125, w85, w163, w74 and w138 steps,
		// with w30 as the second mask.
		state.w22 = state.w110 ^ state.w22;
		state.w187 = state.w22 & ~state.w187;
		state.w187 = state.w142 ^ state.w187;
		state.w90 = state.w22 & ~state.w90;
		state.w90 = state.w92 ^ state.w90;
		state.w90 = state.w30 & state.w90;
		state.w48 = state.w22 & state.w48;
		state.w48 = state.w126 ^ state.w48;
		state.w90 = state.w48 ^ state.w90;
		state.w55 = state.w90 ^ state.w55;
		state.w55 = ~state.w55;
		state.w125 = state.w22 & state.w125;
		state.w125 = state.w119 ^ state.w125;
		state.w85 = state.w22 & state.w85;
		state.w85 = state.w43 ^ state.w85;
		state.w85 = state.w30 & ~state.w85;
		state.w85 = state.w187 ^ state.w85;
		state.w29 = state.w85 ^ state.w29;
		state.w163 = state.w22 & ~state.w163;
		state.w163 = state.w180 ^ state.w163;
		state.w74 = state.w22 & ~state.w74;
		state.w74 = state.w60 ^ state.w74;
		state.w74 = state.w74 & state.w30;
		state.w74 = state.w163 ^ state.w74;
		// w112 was read at its entry value throughout the w9 stage; it is updated only here, after
		// those reads.
		state.w112 = state.w74 ^ state.w112;

		state.w138 = state.w22 & state.w138;
		state.w138 = state.w131 ^ state.w138;
		state.w138 = state.w30 & ~state.w138;
		state.w138 = state.w125 ^ state.w138;
		state.w51 = state.w138 ^ state.w51;
		state.w51 = ~state.w51;
		state.w102 = state.w61 & state.w102;
		state.w102 = state.w27 ^ state.w102;
		// w4 is XOR-updated. It masks the steps up to the w21 update and is read again in the w140
		// stage.
		state.w4 = state.w102 ^ state.w4;
		state.w156 = state.w4 & ~state.w156;
		state.w156 = state.w72 ^ state.w156;
		state.w17 = state.w4 & state.w17;
		state.w17 = state.w42 ^ state.w17;
		state.w17 = state.w50 | state.w17;
		state.w114 = state.w4 & ~state.w114;
		state.w114 = state.w146 ^ state.w114;
		state.w114 = state.w114 & ~state.w50;
		state.w144 = state.w4 & ~state.w144;
		state.w144 = state.w177 ^ state.w144;
		state.w17 = state.w144 ^ state.w17;
		state.w7 = state.w17 ^ state.w7;
		state.w7 = ~state.w7;
		state.w99 = state.w4 & ~state.w99;
		state.w99 = state.w33 ^ state.w99;
		state.w141 = state.w4 & state.w141;
		state.w141 = state.w165 ^ state.w141;
		state.w141 = state.w50 | state.w141;
		state.w141 = state.w156 ^ state.w141;
		state.w161 = state.w141 ^ state.w161;
		state.w161 = ~state.w161;

		state.w181 = state.w4 & ~state.w181;
		state.w181 = state.w0 ^ state.w181;
		state.w114 = state.w181 ^ state.w114;
		state.w47 = state.w114 ^ state.w47;
		state.w183 = state.w4 & state.w183;
		state.w183 = state.w166 ^ state.w183;
		state.w183 = state.w50 | state.w183;
		state.w183 = state.w99 ^ state.w183;
		state.w21 = state.w183 ^ state.w21;
		state.w183 = state.w61 & ~state.w100;
		state.w183 = state.w100 ^ state.w183;
		state.w176 = state.w183 ^ state.w176;
		state.w176 = state.w176 & ~state.w31;
		state.w176 = state.w73 ^ state.w176;
		state.w176 = state.w23 & ~state.w176;
		state.w1 = state.w183 ^ state.w1;
		state.w1 = state.w31 | state.w1;
		state.w1 = state.w113 ^ state.w1;
		state.w176 = state.w1 ^ state.w176;
		// w54 is XOR-updated. From here on it is combined with w30, w44, w76 and w179, where
		// earlier it served only as a mask at its entry value.
		state.w54 = state.w176 ^ state.w54;
		state.w176 = state.w44 ^ state.w54;
		state.w1 = state.w54 | state.w18;
		state.w1 = state.w58 ^ state.w1;
		state.w1 = state.w179 | state.w1;
		state.w113 = state.w54 | state.w30;
		state.w113 = state.w58 ^ state.w113;
		state.w38 = state.w113 ^ state.w38;
		state.w113 = state.w76 & ~state.w54;
		state.w173 = state.w113 ^ state.w173;
		state.w173 = state.w164 | state.w173;
		state.w73 = state.w54 | state.w76;
		state.w73 = state.w30 ^ state.w73;
		state.w100 = state.w58 & ~state.w54;
		state.w18 = state.w54 | state.w18;

		state.w18 = state.w44 ^ state.w18;

		state.w99 = state.w179 | state.w18;
		state.w157 = state.w18 ^ state.w157;
		state.w157 = state.w164 | state.w157;
		state.w50 = state.w153 & ~state.w54;
		state.w50 = state.w50 & ~state.w179;
		state.w50 = state.w164 | state.w50;
		state.w166 = state.w54 | state.w30;
		state.w166 = state.w96 ^ state.w166;
		state.w96 = state.w76 & ~state.w54;
		state.w96 = state.w76 ^ state.w96;
		state.w96 = state.w179 | state.w96;
		state.w114 = state.w30 & ~state.w54;
		state.w96 = state.w114 ^ state.w96;
		state.w114 = state.w54 | state.w30;
		// (w54 | w30) ^ w30 reduces to w54 & ~w30.
		state.w114 = state.w30 ^ state.w114;
		state.w114 = state.w114 & ~state.w179;
		state.w114 = state.w100 ^ state.w114;
		state.w100 = state.w109 & ~state.w54;
		state.w100 = state.w109 ^ state.w100;
		state.w181 = state.w179 | state.w100;
		state.w181 = state.w176 ^ state.w181;
		state.w176 = state.w44 & ~state.w54;
		state.w176 = state.w30 ^ state.w176;
		state.w1 = state.w176 ^ state.w1;
		state.w50 = state.w1 ^ state.w50;
		state.w176 = state.w179 & state.w176;
		state.w176 = state.w113 ^ state.w176;
		state.w157 = state.w176 ^ state.w157;
		state.w157 = state.w157 & ~state.w49;
		// The first write to w44 in the method, so all reads above saw its entry value. The word
		// is used as scratch until it finally takes the complement of w54.
		state.w44 = state.w54 | state.w44;
		state.w44 = state.w76 ^ state.w44;
		state.w99 = state.w44 ^ state.w99;
		state.w44 = state.w54 | state.w76;
		state.w44 = state.w44 & ~state.w179;
		state.w44 = state.w18 ^ state.w44;
		state.w44 = state.w164 | state.w44;
		state.w44 = state.w114 ^ state.w44;
		state.w157 = state.w44 ^ state.w157;
		// w61 still holds the value from its XOR update; it is overwritten only in the w140 stage.
		state.w157 = state.w157 ^ state.w61;
		state.w157 = ~state.w157;
		state.w44 = ~state.w54;
		state.w114 = state.w76 & ~state.w54;
		state.w114 = state.w153 ^ state.w114;
		state.w153 = state.w179 | state.w114;
		state.w153 = state.w100 ^ state.w153;
		state.w153 = state.w153 & ~state.w164;
		state.w153 = state.w38 ^ state.w153;
		state.w114 = state.w114 & ~state.w179;
		state.w114 = state.w166 ^ state.w114;

		state.w114 = state.w114 & ~state.w164;
		state.w114 = state.w181 ^ state.w114;
		state.w181 = state.w109 & ~state.w54;
		state.w181 = state.w58 ^ state.w181;
		state.w162 = state.w181 ^ state.w162;
		state.w162 = state.w164 | state.w162;
		state.w162 = state.w96 ^ state.w162;
		state.w162 = state.w49 | state.w162;
		state.w162 = state.w153 ^ state.w162;
		// The second XOR update of w9 in this call, followed by second updates of w121 and w129.
		state.w9 = state.w162 ^ state.w9;
		state.w179 = state.w181 & ~state.w179;
		state.w179 = state.w73 ^ state.w179;
		state.w173 = state.w179 ^ state.w173;
		state.w173 = state.w173 & ~state.w49;
		state.w173 = state.w114 ^ state.w173;
		state.w121 = state.w173 ^ state.w121;
		state.w76 = state.w54 | state.w76;
		state.w76 = state.w109 ^ state.w76;
		state.w123 = state.w76 ^ state.w123;
		state.w123 = state.w123 & ~state.w164;
		state.w123 = state.w99 ^ state.w123;
		state.w123 = state.w49 | state.w123;
		state.w123 = state.w50 ^ state.w123;
		state.w129 = state.w123 ^ state.w129;
		// w129 is complemented after its second XOR update.
		state.w129 = ~state.w129;
		state.w183 = state.w15 | state.w183;
		state.w183 = state.w183 & ~state.w31;
		state.w183 = state.w98 ^ state.w183;
		state.w13 = state.w183 ^ state.w13;

		// w32 is XOR-updated and then masks the w193, w137, w152, w159, w103, w86, w59, w62, w16,
		// w151 and w101 steps.
		state.w32 = state.w13 ^ state.w32;
		state.w193 = state.w32 | state.w193;
		state.w193 = state.w149 ^ state.w193;
		state.w37 = state.w193 ^ state.w37;
		state.w137 = state.w32 & ~state.w137;
		state.w137 = state.w6 ^ state.w137;
		state.w137 = state.w164 & ~state.w137;
		state.w152 = state.w32 & state.w152;
		state.w152 = state.w79 ^ state.w152;
		state.w152 = state.w152 & ~state.w164;
		state.w159 = state.w32 & state.w159;
		state.w159 = state.w164 | state.w159;
		state.w103 = state.w103 | state.w32;
		state.w103 = state.w169 ^ state.w103;
		state.w89 = state.w103 ^ state.w89;
		state.w86 = state.w32 & ~state.w86;
		state.w86 = state.w3 ^ state.w86;
		state.w152 = state.w86 ^ state.w152;
		state.w83 = state.w152 ^ state.w83;
		state.w83 = ~state.w83;
		state.w137 = state.w86 ^ state.w137;
		// w31 still has its entry value here; it is first written a few steps below, when the w171
		// and w186 words are built.
		state.w137 = state.w137 ^ state.w31;
		state.w137 = ~state.w137;
		state.w59 = state.w32 & state.w59;
		state.w59 = state.w185 ^ state.w59;
		state.w159 = state.w59 ^ state.w159;

		state.w41 = state.w159 ^ state.w41;
		state.w62 = state.w62 & ~state.w32;
		state.w62 = state.w189 ^ state.w62;
		state.w67 = state.w62 ^ state.w67;
		state.w16 = state.w32 & ~state.w16;
		state.w16 = state.w128 ^ state.w16;
		// The updated w164 is consumed here, so the word can be reused for the w84 update and
		// again in the w140 stage.
		state.w164 = state.w16 & ~state.w164;
		state.w151 = state.w32 & ~state.w151;
		state.w151 = state.w80 ^ state.w151;
		state.w164 = state.w151 ^ state.w164;
		state.w84 = state.w164 ^ state.w84;
		state.w101 = state.w101 & ~state.w32;
		state.w101 = state.w71 ^ state.w101;
		// w15 is still at its entry value; it is first written in the w140 stage.
		state.w101 = state.w101 ^ state.w15;
		state.w101 = ~state.w101;
		state.w171 = state.w61 & state.w171;
		state.w171 = state.w186 ^ state.w171;
		state.w186 = state.w171 & ~state.w15;
		state.w186 = state.w136 ^ state.w186;
		state.w31 = state.w186 & ~state.w31;
		state.w171 = state.w15 | state.w171;
		state.w171 = state.w46 ^ state.w171;
		state.w31 = state.w171 ^ state.w31;
		state.w91 = state.w31 ^ state.w91;
		// w140 is XOR-updated and is the mask for the rest of the method, combined with w108, w93,
		// w122, w20, w12 and w4.
		state.w140 = state.w91 ^ state.w140;
		state.w91 = state.w108 & ~state.w140;
		state.w95 = state.w95 & ~state.w140;
		state.w95 = state.w20 ^ state.w95;
		state.w95 = state.w95 & state.w122;
		state.w31 = state.w93 & state.w140;
		state.w171 = state.w31 & ~state.w122;
		state.w171 = state.w108 & state.w171;
		state.w171 = state.w132 & ~state.w171;
		state.w46 = state.w28 & ~state.w140;
		state.w46 = state.w20 ^ state.w46;
		state.w15 = state.w122 | state.w140;
		// w186 must read w15 = w122 | w140 before the next step widens w15 with w108. Swapping the
		// two steps would give w186 = 0 in every bit, since (x | w108) & ~w108 leaves nothing of
		// w108, and w186 would reduce to (w122 | w140) & ~w108 only in the current order.
		state.w186 = state.w15 & ~state.w108;
		state.w15 = state.w15 | state.w108;
		state.w136 = state.w20 & ~state.w140;
		state.w136 = state.w69 ^ state.w136;
		state.w136 = state.w122 & ~state.w136;
		state.w61 = state.w12 & ~state.w140;
		state.w61 = state.w20 ^ state.w61;
		state.w61 = state.w122 | state.w61;
		state.w61 = state.w158 ^ state.w61;
		state.w61 = state.w4 & ~state.w61;

		state.w71 = state.w140 | state.w20;
		state.w71 = state.w158 ^ state.w71;
		state.w164 = state.w71 & ~state.w122;
		state.w164 = state.w46 ^ state.w164;
		state.w95 = state.w71 ^ state.w95;
		state.w61 = state.w95 ^ state.w61;
		state.w95 = state.w93 & ~state.w140;
		state.w71 = state.w95 & ~state.w122;
		state.w71 = state.w31 ^ state.w71;
		state.w91 = state.w71 ^ state.w91;
		state.w71 = state.w108 & state.w95;
		state.w46 = state.w95 & ~state.w122;
		state.w184 = state.w46 ^ state.w184;
		state.w184 = state.w132 & state.w184;
		state.w184 = state.w186 ^ state.w184;
		state.w184 = state.w184 & ~state.w64;
		// Together with the next step, w95 becomes (w93 & ~w140) ^ w122 ^ w108.
		state.w95 = state.w95 ^ state.w122;
		state.w95 = state.w95 ^ state.w108;
		state.w186 = state.w140 | state.w158;
		state.w186 = state.w20 ^ state.w186;
		state.w46 = state.w140 | state.w20;
		state.w46 = state.w36 ^ state.w46;
		state.w46 = state.w46 & ~state.w122;
		state.w151 = state.w140 | state.w12;
		state.w151 = state.w20 ^ state.w151;
		state.w151 = state.w122 & ~state.w151;
		state.w151 = state.w158 ^ state.w151;
		state.w151 = state.w4 & state.w151;
		state.w80 = state.w140 & ~state.w122;
		state.w80 = state.w31 ^ state.w80;
		state.w36 = state.w36 & ~state.w140;
		state.w36 = state.w122 | state.w36;
		state.w36 = state.w186 ^ state.w36;
		state.w151 = state.w36 ^ state.w151;
		state.w158 = state.w140 | state.w158;
		state.w158 = state.w12 ^ state.w158;
		state.w46 = state.w158 ^ state.w46;
		state.w46 = state.w4 & state.w46;
		state.w46 = state.w164 ^ state.w46;
		// Both w11 and w97 are built from the same w46 and w124 pair: w11 receives (w46 & w124) ^
		// w61, and w97 receives (w124 | w46) ^ w61.
		state.w164 = state.w46 & state.w124;
		state.w164 = state.w61 ^ state.w164;
		state.w11 = state.w164 ^ state.w11;
		state.w46 = state.w124 | state.w46;
		state.w46 = state.w61 ^ state.w46;
		state.w97 = state.w46 ^ state.w97;
		state.w136 = state.w158 ^ state.w136;
		state.w136 = state.w4 & ~state.w136;
		// w158's previous value was last read in the w136 step, so the word is reset to w122 |
		// w140 and w46 takes the complement of w140.
		state.w158 = state.w122 | state.w140;
		state.w46 = ~state.w140;
	}
}
