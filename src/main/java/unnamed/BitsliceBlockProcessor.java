/*
 * Evaluates one long, fixed Boolean circuit over the slice words of a shared CipherState and
 * writes the results back into that state. Only &, |, ^ and ~ are used, so each bit position of a
 * slice word is computed independently, and every bit lane runs the same circuit side by side. The
 * processor keeps no data of its own: each processBlock call reads the slice words as they stand
 * and leaves the new values for whoever reads the state next. Many slice fields serve first as
 * inputs and later as scratch registers, so the order of statements is part of the result.
 */
package unnamed;

/**
 * Package-private and final; the only work it does is the in-place circuit, so two instances built
 * on one state act on the same words.
 */
final class BitsliceBlockProcessor implements BlockTransform
{
   /**
    * Holds the state whose slice fields are both the inputs and the outputs of the circuit; the
    * constructor stores the reference as given, so every other holder of the same CipherState sees
    * the changes.
    */
   private CipherState state;

    /**
     * Stores the state without checks; a null state is accepted here and only fails, with a
     * NullPointerException, at the first statement of processBlock.
     */
    BitsliceBlockProcessor(CipherState state) {
        this.state = state;
    }

    // Runs a fixed boolean circuit over the shared slice words of the state; the two buffers are not read.
    @Override
    public final void processBlock(byte[] P, byte[] C) {
        // These four steps compute, per lane, ((slice26 AND slice66) XOR slice139) OR slice42,
        // then clear the lanes where slice124 is 1. A lane with 26=1, 66=1, 139=0, 42=0 and 124=0
        // ends as 1; setting 124=1 in that lane forces 0.
        state.slice1 = state.slice26 & (state.slice66);
        state.slice1 ^= state.slice139;
        state.slice1 |= state.slice42;
        state.slice1 &= ~state.slice124;
        // slice177 is overwritten before it is ever read, then passed on through slice144 into
        // slice1, so slice1 must be finished before its next use further down.
        state.slice177 = state.slice26 & (~state.slice4);
        state.slice177 ^= state.slice50;
        state.slice144 ^= state.slice177;
        state.slice1 ^= state.slice144;
        // The old slice181 is read inside the expression before being replaced: a lane with
        // slice26=1 and old 181=0 gives 1, which is then XORed with slice184 and added into
        // slice138 and through it into slice174.
        state.slice181 = state.slice26 & (~state.slice181);
        state.slice181 ^= state.slice184;
        state.slice138 ^= state.slice181;
        state.slice174 ^= state.slice138;
        // slice138 has already been added into slice174, so it is free to be reused here as a
        // scratch register; swapping these steps would feed the new scratch value into slice174
        // instead.
        state.slice138 = state.slice26 & (~state.slice4);
        state.slice138 ^= state.slice66;
        state.slice100 ^= state.slice138;
        state.slice148 ^= state.slice100;
        // Same pattern for slice100: its first form goes into slice148 before slice100 is rebound
        // to slice26 AND NOT slice50 and passed through slice44 into slice64.
        state.slice100 = state.slice26 & (~state.slice50);
        state.slice44 ^= state.slice100;
        state.slice64 ^= state.slice44;
        // slice139 is narrowed by slice26 and XORed with slice180, which is added into slice168;
        // it is then narrowed again by slice42 and XORed with slice71, so slice168 keeps the
        // earlier form and slice139 the later one.
        state.slice139 = state.slice26 & (state.slice139);
        state.slice139 ^= state.slice180;
        state.slice168 ^= state.slice139;
        state.slice139 = state.slice42 & (state.slice139);
        state.slice139 ^= state.slice71;
        // slice186 first absorbs slice26 and is then complemented under slice42: in a lane where
        // old 186 equals 26 the XOR gives 0, its complement 1, so the lane takes the value of
        // slice42.
        state.slice186 ^= state.slice26;
        state.slice186 = state.slice42 & (~state.slice186);
        state.slice186 ^= state.slice127;
        // The closing XOR reads the slice168 value just updated above, not the value slice168 had
        // on entry.
        state.slice186 |= state.slice124;
        state.slice186 ^= state.slice168;
        // Chain of in-place XORs, each step taking the freshly updated value of the previous
        // target, so slice5 ends as the XOR of the entry values of slice5, slice82, slice101,
        // slice128 and slice122. Reordering the chain would change which terms reach slice5.
        state.slice128 ^= state.slice122;
        state.slice101 ^= state.slice128;
        state.slice82 ^= state.slice101;
        state.slice5 ^= state.slice82;
        // From here slice82, slice101, slice128 and slice122 are scratch, all derived from the new
        // slice5 with slice21 and slice37. slice128 becomes (21 OR 5) AND NOT 21, which equals 5
        // AND NOT 21.
        state.slice82 = state.slice21 | state.slice5;
        state.slice101 = state.slice37 | state.slice82;
        state.slice128 = state.slice82 & (~state.slice21);
        // Clears the slice37 lanes from the OR kept in slice82, then XORs slice5: for 5=1, 21=0,
        // 37=0 the OR is 1 and the XOR returns 0, while 5=0, 21=1, 37=0 gives 1.
        state.slice82 &= ~state.slice37;
        state.slice82 ^= state.slice5;
        state.slice122 = state.slice5 & state.slice21;
        // slice168 is (37 OR (5 AND 21)) XOR (5 AND NOT 21) and is also accumulated into slice165;
        // for 5=1, 21=0, 37=0 this is 0 XOR 1 = 1.
        state.slice168 = state.slice37 | state.slice122;
        state.slice168 ^= state.slice128;
        state.slice165 ^= state.slice168;
        // (37 OR x) XOR x reduces to 37 AND NOT x with x = slice122, so slice128 is 1 only where
        // slice37 is set and 5 AND 21 is not.
        state.slice128 = state.slice37 | state.slice122;
        state.slice128 ^= state.slice122;
        // slice127 and the scratch slice180 start from the same term x AND NOT 37; XORing x back
        // into slice180 leaves x AND 37, and the last step keeps slice29 where that is 0.
        state.slice127 = state.slice122 & (~state.slice37);
        // slice71 ends as slice29 AND (slice37 OR x); the OR is formed first only to be narrowed
        // by slice29.
        state.slice71 = state.slice37 | state.slice122;
        state.slice71 = state.slice29 & (state.slice71);
        state.slice180 = state.slice122 & (~state.slice37);
        state.slice180 ^= state.slice122;
        state.slice180 = state.slice29 & (~state.slice180);
        // slice122 is rebound to slice154 AND NOT slice5; slice49 takes this in place and is then
        // widened to slice121 OR the result.
        state.slice122 = state.slice154 & (~state.slice5);
        state.slice49 ^= state.slice122;
        state.slice49 = state.slice121 | state.slice49;
        // (33 AND NOT x) XOR x equals 33 OR x, so slice44 ends as (slice33 OR x) with the slice121
        // lanes cleared; for 33=0, x=1, 121=0 the lane is 1.
        state.slice44 = state.slice33 & (~state.slice122);
        state.slice44 ^= state.slice122;
        state.slice44 &= ~state.slice121;
        // slice100 is built, spent on slice49, and rebuilt to its first form 33 AND NOT x so that
        // its later users see that term rather than the version with slice5 mixed in.
        state.slice100 = state.slice33 & (~state.slice122);
        state.slice100 ^= state.slice5;
        state.slice49 ^= state.slice100;
        state.slice100 = state.slice33 & (~state.slice122);
        // slice138 starts as slice5 OR x, seeds slice66, is added into slice28 and gives slice181;
        // only then is it narrowed to slice33 AND that OR, XOR x, to seed slice184.
        state.slice138 = state.slice5 | state.slice122;
        state.slice66 = state.slice138 & (~state.slice121);
        state.slice28 ^= state.slice138;
        state.slice181 = state.slice138 ^ state.slice33;
        state.slice138 = state.slice33 & (state.slice138);
        state.slice138 ^= state.slice122;
        state.slice184 = state.slice138 & (~state.slice121);
        // slice177 is rebuilt from slice121, slice144 and the slice181 just formed, then OR-ed
        // with slice51, so any lane where slice51 is 1 forces 1.
        state.slice144 = state.slice33 & (~state.slice5);
        state.slice177 = state.slice121 | state.slice144;
        state.slice177 ^= state.slice181;
        state.slice177 = state.slice51 | state.slice177;
        // slice181 is rebound to slice5 XOR slice21; the next block forms slice29- and
        // slice84-gated terms of it, reusing slice52, slice166, slice101, slice82 and slice128 as
        // scratch.
        state.slice181 = state.slice5 ^ state.slice21;
        state.slice52 = state.slice181 & (~state.slice37);
        state.slice52 ^= state.slice5;
        state.slice166 = state.slice29 & (~state.slice181);
        state.slice166 ^= state.slice82;
        // slice84 AND NOT the inner term keeps only lanes where slice84 is 1 and the term is 0,
        // e.g. 84=1 and term 0 gives 1.
        state.slice166 = state.slice84 & (~state.slice166);
        state.slice101 ^= state.slice181;
        state.slice101 = state.slice29 & (~state.slice101);
        state.slice101 ^= state.slice52;
        // slice52 is recomputed with slice21 in place of slice5 after its first form has been
        // consumed by slice101.
        state.slice52 = state.slice181 & (~state.slice37);
        state.slice52 ^= state.slice21;
        state.slice82 = state.slice29 & (~state.slice52);
        state.slice82 ^= state.slice5;
        // slice82 picks up slice165, which was updated with slice168 earlier in this call, so that
        // earlier accumulation must stay ahead of this step.
        state.slice82 = state.slice84 & (state.slice82);
        state.slice82 ^= state.slice165;
        state.slice52 = state.slice29 & (~state.slice52);
        state.slice52 ^= state.slice128;
        state.slice52 = state.slice84 & (~state.slice52);
        state.slice128 = state.slice29 & (~state.slice181);
        state.slice128 ^= state.slice168;
        state.slice128 = state.slice84 & (state.slice128);
        state.slice128 ^= state.slice101;
        // The finished slice128 splits on slice121: slice101 keeps the OR and slice128 keeps the
        // AND; both are later combined with slice52.
        state.slice101 = state.slice121 | state.slice128;
        state.slice128 &= state.slice121;
        // slice127 gains slice181 and flows into slice180 and slice166; slice166 is narrowed by
        // slice121 twice, first into the OR held by slice180, then in place.
        state.slice127 ^= state.slice181;
        state.slice180 ^= state.slice127;
        state.slice166 ^= state.slice180;
        state.slice180 = state.slice121 | state.slice166;
        state.slice180 ^= state.slice82;
        // slice108 is updated in place, and slice180 is rebound to slice93 XOR the new slice108
        // for later use.
        state.slice108 ^= state.slice180;
        state.slice180 = state.slice93 ^ state.slice108;
        state.slice166 &= state.slice121;
        state.slice166 ^= state.slice82;
        // After slice164 takes its result, slice119 keeps its old value only in lanes where
        // slice164 is 1, XORs slice131 and is added into slice41.
        state.slice164 ^= state.slice166;
        state.slice119 &= state.slice164;
        state.slice119 ^= state.slice131;
        state.slice41 ^= state.slice119;
        // slice119, slice131, slice6, slice173, slice58 and slice83 now receive terms of slice164
        // and slice38; slice6 and slice58 first use their own old values in the AND-NOT, and those
        // forms go into slice84 and slice31 before the plain terms replace them.
        state.slice119 = state.slice164 ^ state.slice38;
        state.slice131 = state.slice38 & (state.slice164);
        state.slice6 = state.slice164 & (~state.slice6);
        state.slice6 ^= state.slice173;
        state.slice84 ^= state.slice6;
        state.slice6 = state.slice38 & (~state.slice164);
        state.slice173 = state.slice38 & (~state.slice164);
        state.slice58 = state.slice164 & (~state.slice58);
        state.slice58 ^= state.slice172;
        state.slice31 ^= state.slice58;
        state.slice58 = state.slice38 & state.slice164;
        // slice83 keeps its old value only where slice164 is 0, then XORs slice172 and slice154;
        // slice172 still holds its entry value here because it is first rebound further down.
        state.slice83 &= ~state.slice164;
        state.slice83 ^= state.slice172;
        state.slice83 ^= state.slice154;
        // slice127, slice71, slice52 and slice101 are summed into slice34, each sum using the
        // value of the previous one just written.
        state.slice71 ^= state.slice127;
        state.slice52 ^= state.slice71;
        state.slice101 ^= state.slice52;
        state.slice34 ^= state.slice101;
        // slice148 and slice174 keep their values where the new slice34 is 1, slice64 keeps its
        // complement there; they are then XORed into slice161, slice7 and slice47.
        state.slice148 &= state.slice34;
        state.slice148 ^= state.slice68;
        state.slice161 ^= state.slice148;
        state.slice174 &= state.slice34;
        state.slice174 ^= state.slice186;
        state.slice7 ^= state.slice174;
        state.slice64 = state.slice34 & (~state.slice64);
        state.slice64 ^= state.slice74;
        state.slice47 ^= state.slice64;
        // Four identical copies of slice47 AND slice31; each copy is changed differently later
        // (slice186 absorbs slice39, slice74 slice167, slice174 slice100, slice64 slice155), so
        // they cannot be merged into one field.
        state.slice64 = state.slice47 & state.slice31;
        state.slice74 = state.slice47 & state.slice31;
        state.slice174 = state.slice47 & state.slice31;
        state.slice186 = state.slice47 & state.slice31;
        // slice139, holding the slice42-gated form from above, keeps lanes where slice34 is 0,
        // XORs slice1 and is added into slice21; slice139 then becomes slice84 OR the new slice21.
        state.slice139 = state.slice34 & (~state.slice139);
        state.slice139 ^= state.slice1;
        state.slice21 ^= state.slice139;
        state.slice139 = state.slice84 | state.slice21;
        // slice149 takes slice128 and slice52, then drives a bank of selections: each target keeps
        // its old value or its complement where slice149 allows, XORs another slice, then is OR-ed
        // with or cleared by slice2.
        state.slice128 ^= state.slice52;
        state.slice149 ^= state.slice128;
        // A lane with 114=1, 149=0 and 171=1 gives (1 AND 0) XOR 1 = 1.
        state.slice114 &= state.slice149;
        state.slice114 ^= state.slice171;
        state.slice60 &= state.slice149;
        state.slice60 ^= state.slice97;
        // slice60 is cleared where slice2 is 1 and then XORed with the new slice114, so slice114
        // must be complete first; slice114 is rebuilt right after.
        state.slice60 &= ~state.slice2;
        state.slice60 ^= state.slice114;
        state.slice114 = state.slice149 & (~state.slice81);
        state.slice114 ^= state.slice175;
        state.slice114 |= state.slice2;
        state.slice175 = state.slice149 & (~state.slice142);
        state.slice175 ^= state.slice19;
        state.slice175 |= state.slice2;
        state.slice94 = state.slice149 & (~state.slice94);
        state.slice94 ^= state.slice142;
        state.slice94 &= state.slice2;
        state.slice56 &= state.slice149;
        state.slice56 ^= state.slice40;
        // slice171 becomes old slice171 OR slice149, XOR slice81; slice81 still holds its entry
        // value, as it is first written further down.
        state.slice171 |= state.slice149;
        state.slice171 ^= state.slice81;
        state.slice114 ^= state.slice171;
        state.slice94 ^= state.slice171;
        // slice102 absorbs slice149 and is added to slice175 before slice102 is rebound below.
        state.slice102 ^= state.slice149;
        state.slice175 ^= state.slice102;
        state.slice167 &= state.slice149;
        state.slice167 ^= state.slice97;
        state.slice167 |= state.slice2;
        state.slice167 ^= state.slice56;
        // slice56 has just been added into slice167, so it is free to be rebuilt from slice19 and
        // slice149.
        state.slice56 = state.slice19 & (~state.slice149);
        state.slice56 |= state.slice2;
        state.slice97 = state.slice149 & (~state.slice97);
        state.slice97 ^= state.slice95;
        state.slice56 ^= state.slice97;
        state.slice97 = state.slice149 & (~state.slice24);
        state.slice97 ^= state.slice72;
        state.slice97 &= ~state.slice2;
        // slice19 absorbs slice149 in place and only then is added into slice97.
        state.slice19 ^= state.slice149;
        state.slice97 ^= state.slice19;
        // slice136 uses its own old value inside the AND-NOT, then is combined with slice183 after
        // slice183 has been gated by slice149 and XORed with slice185.
        state.slice136 = state.slice149 & (~state.slice136);
        state.slice136 ^= state.slice158;
        state.slice136 |= state.slice2;
        state.slice183 &= state.slice149;
        state.slice183 ^= state.slice185;
        state.slice136 ^= state.slice183;
        // slice183 and slice185 both start as slice33 AND NOT slice5; only slice185 is extended
        // here, slice183 waits for slice91.
        state.slice183 = state.slice33 & (~state.slice5);
        state.slice185 = state.slice33 & (~state.slice5);
        state.slice185 ^= state.slice122;
        state.slice185 &= ~state.slice121;
        // slice158 is slice154 OR slice5 and masks slice33 three times before being rebound to
        // slice154 AND slice5.
        state.slice158 = state.slice154 | state.slice5;
        state.slice19 = state.slice33 & (~state.slice158);
        state.slice72 = state.slice33 & (~state.slice158);
        state.slice72 ^= state.slice122;
        // (33 AND NOT u) XOR u equals 33 OR u with u = 154 OR 5, so slice122 is 1 whenever any of
        // the three is.
        state.slice122 = state.slice33 & (~state.slice158);
        state.slice122 ^= state.slice158;
        state.slice158 = state.slice154 & state.slice5;
        // slice95 is slice5 AND NOT slice154: for 5=1, 154=0 it is 1, for 5=1, 154=1 it is 0.
        state.slice95 = state.slice5 & (~state.slice154);
        state.slice185 ^= state.slice95;
        state.slice185 = state.slice51 | state.slice185;
        state.slice185 ^= state.slice49;
        // (33 AND NOT v) XOR v equals 33 OR v; slice49 keeps lanes where slice121 is 1 and that OR
        // is 0.
        state.slice49 = state.slice33 & (~state.slice95);
        state.slice49 ^= state.slice95;
        state.slice49 = state.slice121 & (~state.slice49);
        state.slice49 ^= state.slice144;
        state.slice49 = state.slice51 | state.slice49;
        // slice5 AND NOT (slice5 AND NOT slice154) reduces to slice5 AND slice154.
        state.slice144 = state.slice5 & (~state.slice95);
        state.slice102 = state.slice121 | state.slice144;
        state.slice91 ^= state.slice144;
        state.slice177 ^= state.slice91;
        // (33 AND v) XOR v reduces to v AND NOT 33 with v = slice95.
        state.slice91 = state.slice33 & (state.slice95);
        state.slice91 ^= state.slice95;
        state.slice171 = state.slice91 & state.slice121;
        state.slice171 ^= state.slice144;
        state.slice171 = state.slice51 | state.slice171;
        state.slice66 ^= state.slice91;
        state.slice66 = state.slice51 | state.slice66;
        state.slice144 = state.slice121 | state.slice91;
        state.slice144 ^= state.slice138;
        state.slice171 ^= state.slice144;
        state.slice102 ^= state.slice91;
        state.slice102 &= ~state.slice51;
        // slice91 is rebound to slice154 XOR slice5 and is not reassigned for the rest of the
        // method, so later readers see this value.
        state.slice91 = state.slice154 ^ state.slice5;
        state.slice100 ^= state.slice91;
        state.slice100 &= ~state.slice121;
        state.slice100 ^= state.slice122;
        state.slice102 ^= state.slice100;
        // slice123 gates the combined term, keeping lanes where it is 0, slice171 is XORed in and
        // the result is added into slice135, which drives the next bank.
        state.slice102 = state.slice123 & (~state.slice102);
        state.slice102 ^= state.slice171;
        state.slice135 ^= state.slice102;
        state.slice102 = state.slice26 & (state.slice135);
        state.slice102 &= ~state.slice34;
        state.slice102 = state.slice105 | state.slice102;
        // From here terms of slice26, slice10, slice135 and slice34 are formed and further gated
        // by slice105 and slice2; slice171 holds 10 XOR 135.
        state.slice171 = state.slice10 ^ state.slice135;
        state.slice100 = state.slice26 & (state.slice171);
        state.slice122 = state.slice171 ^ state.slice26;
        // slice138 is (26 AND 10 AND NOT 135) XOR 10, equal to 10 AND NOT (26 AND NOT 135); for
        // 10=1, 135=0, 26=1 it is 0.
        state.slice144 = state.slice10 & (~state.slice135);
        state.slice138 = state.slice26 & (state.slice144);
        state.slice138 ^= state.slice10;
        // slice81 ends as slice105 OR (slice10 XOR (slice138 OR slice34)).
        state.slice81 = state.slice138 | state.slice34;
        state.slice81 = state.slice10 ^ state.slice81;
        state.slice81 = state.slice105 | state.slice81;
        state.slice142 = state.slice26 & (state.slice144);
        state.slice128 = state.slice34 & (~state.slice142);
        state.slice128 = state.slice10 ^ state.slice128;
        state.slice52 = state.slice34 & (~state.slice142);
        state.slice52 ^= state.slice171;
        // slice142 is narrowed by slice34, XORed with slice26, cleared where slice105 is 1 and
        // combined with slice52 before slice52 is rebound.
        state.slice142 = state.slice34 & (state.slice142);
        state.slice142 = state.slice26 ^ state.slice142;
        state.slice142 &= ~state.slice105;
        state.slice142 ^= state.slice52;
        state.slice52 = state.slice26 & (~state.slice144);
        state.slice52 ^= state.slice135;
        // slice135 XOR (slice26 AND NOT slice135) equals slice135 OR slice26.
        state.slice1 = state.slice26 & (~state.slice135);
        state.slice1 = state.slice135 ^ state.slice1;
        state.slice148 = state.slice1 & (~state.slice34);
        state.slice148 = state.slice26 ^ state.slice148;
        state.slice148 = state.slice105 | state.slice148;
        state.slice1 &= ~state.slice34;
        // slice175 is added into slice37, then rebound to slice7 XOR the new slice37.
        state.slice175 = state.slice135 & (~state.slice175);
        state.slice175 ^= state.slice94;
        state.slice37 ^= state.slice175;
        state.slice175 = state.slice7 ^ state.slice37;
        // slice94 is 7 AND 37, slice68 and slice101 are two copies of 37 AND NOT 7, slice71 is 7
        // OR 37, and slice127 and slice172 both equal 7 AND NOT 37.
        state.slice94 = state.slice7 & (state.slice37);
        state.slice68 = state.slice37 & (~state.slice94);
        state.slice101 = state.slice37 & (~state.slice7);
        state.slice71 = state.slice7 | state.slice37;
        state.slice127 = state.slice71 & (~state.slice37);
        state.slice172 = state.slice7 & (~state.slice37);
        state.slice167 = state.slice135 & (~state.slice167);
        state.slice167 ^= state.slice114;
        state.slice89 ^= state.slice167;
        // slice167 is rebuilt from slice135, slice10 and slice26 after its earlier form has been
        // added into slice89.
        state.slice167 = state.slice135 & (state.slice10);
        state.slice167 = state.slice26 & (state.slice167);
        state.slice167 ^= state.slice144;
        state.slice167 = state.slice34 & (state.slice167);
        state.slice114 = state.slice10 | state.slice135;
        state.slice166 = state.slice26 & (~state.slice114);
        state.slice166 ^= state.slice144;
        state.slice166 &= ~state.slice34;
        // slice144 is rebound to slice114 XOR slice26 only after slice166 has read its previous
        // form.
        state.slice144 = state.slice114 ^ state.slice26;
        state.slice167 ^= state.slice144;
        state.slice81 ^= state.slice167;
        state.slice100 ^= state.slice114;
        state.slice100 |= state.slice34;
        state.slice100 ^= state.slice138;
        // slice60 is added into slice67; then slice60 is reset to slice34 AND NOT (26 AND NOT
        // 135).
        state.slice60 = state.slice135 & (~state.slice60);
        state.slice60 ^= state.slice136;
        state.slice67 ^= state.slice60;
        state.slice60 = state.slice26 & (~state.slice135);
        state.slice60 = state.slice34 & (~state.slice60);
        // slice136 passes through slice34, slice10, slice105, slice100, slice2 and slice81 before
        // being added into slice134.
        state.slice136 = state.slice26 & (state.slice135);
        state.slice136 ^= state.slice171;
        state.slice136 |= state.slice34;
        state.slice136 = state.slice10 ^ state.slice136;
        state.slice136 &= ~state.slice105;
        state.slice136 ^= state.slice100;
        state.slice136 = state.slice2 & (~state.slice136);
        state.slice136 ^= state.slice81;
        state.slice134 ^= state.slice136;
        // slice97 is added into slice15, then rebound to slice135 AND NOT slice10.
        state.slice97 = state.slice135 & (~state.slice97);
        state.slice97 ^= state.slice56;
        state.slice15 ^= state.slice97;
        state.slice97 = state.slice135 & (~state.slice10);
        // slice135 AND NOT (slice135 AND NOT slice10) reduces to slice135 AND slice10.
        state.slice56 = state.slice135 & (~state.slice97);
        state.slice56 = state.slice34 & (~state.slice56);
        state.slice56 = state.slice105 | state.slice56;
        state.slice56 ^= state.slice128;
        state.slice56 = state.slice2 & (~state.slice56);
        // slice1 collects slice97, slice105, slice166, slice2 and slice142 and is added into
        // slice39.
        state.slice1 = state.slice97 ^ state.slice1;
        state.slice1 = state.slice105 | state.slice1;
        state.slice1 ^= state.slice166;
        state.slice1 = state.slice2 & (state.slice1);
        state.slice1 ^= state.slice142;
        state.slice39 ^= state.slice1;
        // The new slice39 with slice31, slice47, slice89 and slice7 now drives many terms; slice1
        // is reused for 39 AND 31 and slice167 holds 31 XOR 39.
        state.slice1 = state.slice39 & (state.slice31);
        state.slice142 = state.slice47 & (state.slice1);
        state.slice142 = state.slice39 ^ state.slice142;
        state.slice142 = state.slice89 & (~state.slice142);
        state.slice166 = state.slice47 & (state.slice1);
        state.slice128 = state.slice47 & (~state.slice39);
        state.slice128 = state.slice31 ^ state.slice128;
        state.slice128 |= state.slice89;
        state.slice136 = state.slice39 & (state.slice7);
        state.slice81 = state.slice7 & (~state.slice136);
        state.slice186 ^= state.slice39;
        state.slice100 = state.slice47 & (~state.slice39);
        state.slice171 = state.slice39 & (~state.slice7);
        state.slice167 = state.slice31 ^ state.slice39;
        state.slice144 = state.slice47 & (~state.slice167);
        state.slice144 ^= state.slice31;
        state.slice144 = state.slice89 & (state.slice144);
        state.slice144 ^= state.slice39;
        state.slice82 = state.slice47 & (~state.slice167);
        state.slice82 = state.slice1 ^ state.slice82;
        state.slice82 &= ~state.slice89;
        state.slice181 = state.slice47 & (state.slice167);
        state.slice168 = state.slice47 & (state.slice167);
        // slice74, the copy of 47 AND 31, absorbs slice167 and keeps only lanes where slice89 is
        // 0.
        state.slice74 = state.slice167 ^ state.slice74;
        state.slice74 &= ~state.slice89;
        state.slice165 = state.slice47 & (~state.slice167);
        state.slice176 = state.slice39 & (state.slice15);
        // slice182 holds slice31 OR slice39 until it is rebound to slice1 XOR (slice47 AND NOT
        // that OR).
        state.slice182 = state.slice31 | state.slice39;
        state.slice100 ^= state.slice182;
        state.slice111 = state.slice100 | state.slice89;
        state.slice111 ^= state.slice168;
        state.slice142 ^= state.slice100;
        state.slice182 = state.slice47 & (~state.slice182);
        state.slice182 = state.slice1 ^ state.slice182;
        state.slice74 ^= state.slice182;
        state.slice182 &= state.slice89;
        state.slice1 = state.slice7 & (~state.slice39);
        // slice100 is rebound to 31 AND NOT 39, which the slice174 copy absorbs before slice100
        // changes again.
        state.slice100 = state.slice31 & (~state.slice39);
        state.slice181 ^= state.slice100;
        state.slice128 ^= state.slice181;
        state.slice181 = state.slice100 | state.slice89;
        state.slice178 = state.slice47 & (~state.slice100);
        state.slice174 ^= state.slice100;
        state.slice99 = state.slice174 & (~state.slice89);
        state.slice99 ^= state.slice186;
        state.slice174 &= ~state.slice89;
        state.slice174 ^= state.slice31;
        // (31 AND NOT 39) OR 39 equals 31 OR 39; a lane with 31=0, 39=1 gives 1.
        state.slice100 |= state.slice39;
        state.slice163 = state.slice47 & state.slice100;
        state.slice163 &= ~state.slice89;
        state.slice165 ^= state.slice100;
        state.slice165 &= state.slice89;
        state.slice165 ^= state.slice168;
        state.slice168 = state.slice47 & state.slice100;
        state.slice168 ^= state.slice100;
        state.slice168 &= ~state.slice89;
        state.slice168 ^= state.slice186;
        // slice186 is rebound to 39 OR 7, so slice100 becomes 39 AND NOT 7, which slice113 ORs
        // with slice15.
        state.slice186 = state.slice39 | state.slice7;
        state.slice100 = state.slice186 & (~state.slice7);
        state.slice113 = state.slice15 | state.slice100;
        // slice155 is 39 AND NOT 31 and is added into slice166, slice178 and the slice64 copy
        // before being rebound to 39 XOR 7.
        state.slice155 = state.slice39 & (~state.slice31);
        state.slice166 ^= state.slice155;
        state.slice182 ^= state.slice166;
        state.slice166 &= ~state.slice89;
        state.slice166 ^= state.slice39;
        state.slice178 ^= state.slice155;
        state.slice181 ^= state.slice178;
        state.slice178 = state.slice47 & (state.slice155);
        state.slice178 ^= state.slice167;
        state.slice163 ^= state.slice178;
        state.slice64 ^= state.slice155;
        state.slice178 = state.slice64 & (~state.slice89);
        state.slice178 = state.slice155 ^ state.slice178;
        state.slice64 &= ~state.slice89;
        state.slice64 = state.slice47 ^ state.slice64;
        state.slice155 = state.slice39 ^ state.slice7;
        // slice97 still holds 135 AND NOT 10; its terms with slice26 and slice34 feed slice60 and
        // slice56, and slice56 finally takes slice33 by XOR.
        state.slice167 = state.slice26 & (state.slice97);
        state.slice60 = state.slice167 ^ state.slice60;
        state.slice60 &= ~state.slice105;
        state.slice167 = state.slice34 & (~state.slice97);
        state.slice167 = state.slice122 ^ state.slice167;
        state.slice60 ^= state.slice167;
        state.slice56 ^= state.slice60;
        state.slice56 = state.slice56 ^ state.slice33;
        // slice97 keeps lanes where slice26 is 0 and then XORs slice114, feeding slice148 and
        // slice102 before both are added into slice45.
        state.slice97 = state.slice26 & (~state.slice97);
        state.slice97 ^= state.slice114;
        state.slice114 = state.slice34 & (~state.slice97);
        state.slice114 = state.slice52 ^ state.slice114;
        state.slice148 ^= state.slice114;
        state.slice148 = state.slice2 & (~state.slice148);
        state.slice97 = state.slice34 & (state.slice97);
        state.slice97 ^= state.slice138;
        state.slice102 ^= state.slice97;
        state.slice148 ^= state.slice102;
        state.slice45 ^= state.slice148;
        // slice148 and slice102 are two copies of slice7 AND the new slice45; slice127 keeps lanes
        // where slice45 is 1 and old slice127 is 0.
        state.slice148 = state.slice7 & (state.slice45);
        state.slice102 = state.slice7 & (state.slice45);
        state.slice127 = state.slice45 & (~state.slice127);
        // slice91 is added into both slice19 and slice183, which pass into slice184, slice44 and
        // slice49 before slice44 is rebuilt and added into slice20.
        state.slice19 ^= state.slice91;
        state.slice184 ^= state.slice19;
        state.slice183 ^= state.slice91;
        state.slice44 ^= state.slice183;
        state.slice49 ^= state.slice44;
        state.slice44 = state.slice33 & (~state.slice91);
        state.slice44 = state.slice154 ^ state.slice44;
        state.slice44 &= ~state.slice51;
        state.slice44 = state.slice72 ^ state.slice44;
        state.slice44 = state.slice123 & (~state.slice44);
        state.slice44 ^= state.slice49;
        state.slice20 ^= state.slice44;
        // (4 OR 20) AND NOT 4 reduces to 20 AND NOT 4; slice72, slice154 and slice183 are three
        // copies of slice36 OR that value, each spent differently below.
        state.slice44 = state.slice4 | state.slice20;
        state.slice44 &= ~state.slice4;
        state.slice49 = state.slice36 | state.slice44;
        state.slice49 = state.slice4 ^ state.slice49;
        state.slice72 = state.slice36 | state.slice44;
        state.slice154 = state.slice36 | state.slice44;
        state.slice183 = state.slice36 | state.slice44;
        state.slice19 = state.slice4 & (~state.slice20);
        state.slice19 &= ~state.slice36;
        state.slice19 ^= state.slice44;
        state.slice19 = state.slice140 & (~state.slice19);
        // slice44 is rebound to 20 AND 4, making slice97 equal to 4 AND NOT 20, for 4=1, 20=0 a 1.
        state.slice44 = state.slice20 & (state.slice4);
        state.slice97 = state.slice4 & (~state.slice44);
        state.slice138 = state.slice36 | state.slice97;
        state.slice138 ^= state.slice44;
        state.slice44 = state.slice20 & (~state.slice4);
        state.slice72 = state.slice44 ^ state.slice72;
        state.slice72 = state.slice140 & (~state.slice72);
        state.slice114 = state.slice44 & (~state.slice36);
        state.slice114 = state.slice140 & (~state.slice114);
        state.slice44 &= ~state.slice36;
        state.slice44 ^= state.slice97;
        state.slice72 ^= state.slice44;
        state.slice114 ^= state.slice44;
        // slice97 is rebound to slice20 XOR slice4 only after slice44 has read the slice154 copy
        // that absorbs it.
        state.slice44 = state.slice140 & (state.slice20);
        state.slice97 = state.slice20 ^ state.slice4;
        state.slice154 ^= state.slice97;
        state.slice44 ^= state.slice154;
        state.slice154 = state.slice140 & (state.slice97);
        state.slice154 ^= state.slice49;
        state.slice154 &= state.slice12;
        state.slice49 = state.slice36 | state.slice97;
        state.slice49 ^= state.slice20;
        state.slice19 ^= state.slice49;
        state.slice154 ^= state.slice19;
        // slice19 keeps lanes where slice124 is 1 and the term is 0, slice154 keeps those where
        // slice124 is 0; each then gets slice52, slice19 feeding slice63 and slice154 feeding
        // slice53.
        state.slice19 = state.slice124 & (~state.slice154);
        state.slice154 &= ~state.slice124;
        state.slice49 = state.slice36 | state.slice97;
        state.slice49 = state.slice4 ^ state.slice49;
        state.slice52 = state.slice140 & (~state.slice49);
        state.slice52 ^= state.slice183;
        state.slice52 = state.slice12 & (state.slice52);
        state.slice52 ^= state.slice72;
        state.slice19 ^= state.slice52;
        state.slice63 ^= state.slice19;
        // slice178, slice142, slice111 and slice64 keep their value where the new slice63 is 1,
        // while slice99, slice174, slice82 and slice182 keep their complement there; each then
        // XORs a partner term.
        state.slice178 &= state.slice63;
        state.slice178 ^= state.slice166;
        state.slice142 &= state.slice63;
        state.slice142 ^= state.slice181;
        state.slice99 = state.slice63 & (~state.slice99);
        state.slice99 ^= state.slice168;
        state.slice174 = state.slice63 & (~state.slice174);
        state.slice174 ^= state.slice163;
        state.slice82 = state.slice63 & (~state.slice82);
        state.slice82 ^= state.slice74;
        state.slice111 &= state.slice63;
        state.slice111 ^= state.slice165;
        state.slice182 = state.slice63 & (~state.slice182);
        state.slice182 ^= state.slice128;
        state.slice64 &= state.slice63;
        state.slice64 ^= state.slice144;
        state.slice154 ^= state.slice52;
        state.slice53 ^= state.slice154;
        // slice49 and slice97 are rebuilt from slice140, slice4 and slice12, combined under
        // slice124 and added into slice11.
        state.slice49 = state.slice140 & (~state.slice49);
        state.slice49 = state.slice4 ^ state.slice49;
        state.slice49 = state.slice12 & (~state.slice49);
        state.slice49 ^= state.slice44;
        state.slice97 = state.slice140 & (state.slice97);
        state.slice97 ^= state.slice138;
        state.slice97 = state.slice12 & (state.slice97);
        state.slice97 ^= state.slice114;
        state.slice114 = state.slice124 & (~state.slice97);
        state.slice114 ^= state.slice49;
        state.slice11 ^= state.slice114;
        // (11 AND NOT 41) XOR 41 equals 11 OR 41, and (11 AND 41) XOR 41 equals 41 AND NOT 11.
        state.slice114 = state.slice11 & (~state.slice41);
        state.slice114 = state.slice41 ^ state.slice114;
        state.slice138 = state.slice11 & (state.slice41);
        state.slice44 = state.slice11 & (state.slice41);
        state.slice44 = state.slice41 ^ state.slice44;
        state.slice154 = state.slice44 & (~state.slice134);
        state.slice154 = state.slice138 ^ state.slice154;
        state.slice44 &= ~state.slice134;
        state.slice138 = state.slice11 & (~state.slice41);
        // slice97 is cleared where slice124 is 1, then takes slice49 and slice123; slice52 and
        // slice144 both equal slice97 OR slice83, and slice128 and slice165 are two copies of
        // slice67 OR that.
        state.slice97 = state.slice97 & (~state.slice124);
        state.slice97 ^= state.slice49;
        state.slice97 ^= state.slice123;
        state.slice49 = state.slice97 & (~state.slice83);
        state.slice52 = state.slice49 | state.slice83;
        state.slice144 = state.slice97 | state.slice83;
        state.slice128 = state.slice67 | state.slice144;
        state.slice165 = state.slice67 | state.slice144;
        // slice163 and slice181 both end as 83 AND 97, the second via 83 AND NOT (83 AND NOT 97).
        state.slice74 = state.slice97 ^ state.slice83;
        state.slice163 = state.slice83 & (state.slice97);
        state.slice168 = state.slice83 & (~state.slice97);
        state.slice165 ^= state.slice168;
        state.slice181 = state.slice83 & (~state.slice168);
        // slice166 is built from slice33, slice91 and slice158 and threaded through slice125 into
        // slice132.
        state.slice166 = state.slice33 & (state.slice91);
        state.slice166 ^= state.slice158;
        state.slice125 ^= state.slice166;
        state.slice125 &= ~state.slice51;
        state.slice125 ^= state.slice184;
        state.slice125 = state.slice123 & (state.slice125);
        state.slice125 ^= state.slice185;
        state.slice132 ^= state.slice125;
        // slice125 is reused as slice0 XOR slice132; the terms below are OR-ed with slice30, so a
        // lane where slice30 is 1 forces them to 1.
        state.slice125 = state.slice0 ^ state.slice132;
        state.slice185 = state.slice36 | state.slice132;
        state.slice184 = state.slice132 & (~state.slice48);
        state.slice184 ^= state.slice141;
        state.slice184 = state.slice30 | state.slice184;
        state.slice166 = state.slice104 & (~state.slice132);
        state.slice166 ^= state.slice187;
        state.slice166 = state.slice30 | state.slice166;
        state.slice156 = state.slice132 & (~state.slice156);
        state.slice156 = state.slice3 ^ state.slice156;
        state.slice184 ^= state.slice156;
        state.slice156 = state.slice132 & (state.slice14);
        state.slice156 = state.slice18 ^ state.slice156;
        state.slice156 = state.slice30 | state.slice156;
        state.slice156 = state.slice125 ^ state.slice156;
        state.slice141 = state.slice132 & (~state.slice141);
        state.slice141 = state.slice48 ^ state.slice141;
        state.slice141 = state.slice30 | state.slice141;
        // (132 AND 104) XOR 104 equals 104 AND NOT 132, and (a AND NOT 30) XOR a equals a AND 30,
        // so slice125 becomes (slice48 AND slice30) OR slice38.
        state.slice48 = state.slice132 & (state.slice104);
        state.slice48 = state.slice104 ^ state.slice48;
        state.slice125 = state.slice48 & (~state.slice30);
        state.slice125 = state.slice48 ^ state.slice125;
        state.slice125 |= state.slice38;
        // slice48 is rebound to 132 AND NOT 93 and feeds slice18, slice3 and slice158.
        state.slice48 = state.slice132 & (~state.slice93);
        state.slice18 = state.slice108 & (state.slice48);
        state.slice3 = state.slice48 ^ state.slice108;
        state.slice3 &= state.slice36;
        state.slice3 &= ~state.slice187;
        state.slice158 = state.slice48 & (state.slice36);
        // slice162 uses its own old value, is added into slice17, then into slice125 and through
        // it into slice112.
        state.slice162 = state.slice132 & (~state.slice162);
        state.slice162 = state.slice137 ^ state.slice162;
        state.slice17 ^= state.slice162;
        state.slice125 ^= state.slice17;
        state.slice112 ^= state.slice125;
        // From the new slice112 with slice41, slice11 and slice134 a dense set of terms is built;
        // slice125 holds 41 XOR 112 and slice19 112 AND NOT 41, and both are rebound again before
        // the bank ends.
        state.slice125 = state.slice41 ^ state.slice112;
        state.slice17 = state.slice125 ^ state.slice11;
        state.slice17 |= state.slice134;
        // slice162 and slice137 start as the same term 11 AND NOT 125, but diverge at once.
        state.slice162 = state.slice11 & (~state.slice125);
        state.slice137 = state.slice11 & (~state.slice125);
        state.slice137 = state.slice125 ^ state.slice137;
        state.slice137 |= state.slice134;
        state.slice19 = state.slice112 & (~state.slice41);
        state.slice138 = state.slice19 ^ state.slice138;
        state.slice138 = state.slice134 & (state.slice138);
        state.slice138 ^= state.slice114;
        state.slice72 = state.slice112 & (~state.slice19);
        state.slice72 = state.slice11 & (~state.slice72);
        state.slice72 = state.slice19 ^ state.slice72;
        state.slice72 |= state.slice134;
        state.slice183 = state.slice11 & (state.slice19);
        state.slice183 = state.slice183 & (~state.slice134);
        state.slice60 = state.slice19 & (~state.slice134);
        state.slice60 = state.slice11 ^ state.slice60;
        state.slice167 = state.slice19 ^ state.slice11;
        state.slice122 = state.slice167 | state.slice134;
        state.slice122 ^= state.slice114;
        state.slice114 = state.slice11 & (~state.slice19);
        state.slice114 = state.slice125 ^ state.slice114;
        state.slice125 = state.slice114 | state.slice134;
        state.slice114 ^= state.slice134;
        // slice8 is 41 AND NOT 112; slice162 then becomes 112 OR slice8, which equals 112 OR 41.
        state.slice8 = state.slice41 & (~state.slice112);
        state.slice162 = state.slice8 ^ state.slice162;
        state.slice44 ^= state.slice162;
        state.slice162 = state.slice112 | state.slice8;
        state.slice85 = state.slice11 & (state.slice162);
        state.slice85 = state.slice8 ^ state.slice85;
        state.slice179 = state.slice134 & (state.slice162);
        state.slice179 = state.slice167 ^ state.slice179;
        state.slice167 = state.slice11 & (state.slice162);
        state.slice167 = state.slice19 ^ state.slice167;
        state.slice167 ^= state.slice134;
        state.slice160 = state.slice11 & (state.slice162);
        state.slice160 = state.slice112 ^ state.slice160;
        state.slice160 |= state.slice134;
        state.slice8 = state.slice11 & (state.slice8);
        state.slice8 = state.slice19 ^ state.slice8;
        state.slice160 = state.slice8 ^ state.slice160;
        state.slice8 = state.slice11 & (state.slice112);
        state.slice72 = state.slice8 ^ state.slice72;
        state.slice8 = state.slice11 & (state.slice112);
        state.slice19 = state.slice41 & (state.slice112);
        state.slice8 = state.slice19 ^ state.slice8;
        state.slice137 = state.slice8 ^ state.slice137;
        state.slice19 ^= state.slice11;
        state.slice125 = state.slice19 ^ state.slice125;
        // slice19 is finished as slice85 XOR ((slice162 XOR (11 AND NOT (112 OR 41))) with
        // slice134 lanes cleared).
        state.slice19 = state.slice112 | state.slice41;
        state.slice19 = state.slice11 & (~state.slice19);
        state.slice19 = state.slice162 ^ state.slice19;
        state.slice19 &= ~state.slice134;
        state.slice19 = state.slice85 ^ state.slice19;
        // slice96 uses its own old value and keeps lanes where slice30 is 0.
        state.slice96 = state.slice132 & (~state.slice96);
        state.slice96 = state.slice98 ^ state.slice96;
        state.slice96 &= ~state.slice30;
        state.slice98 = state.slice93 ^ state.slice132;
        state.slice158 = state.slice98 ^ state.slice158;
        state.slice158 = state.slice187 | state.slice158;
        // slice85 ends as slice36 OR ((93 AND 132) XOR (108 AND 132)).
        state.slice85 = state.slice108 & (state.slice132);
        state.slice162 = state.slice93 & (state.slice132);
        state.slice85 = state.slice162 ^ state.slice85;
        state.slice85 = state.slice36 | state.slice85;
        // (108 AND NOT y) XOR y equals 108 OR y with y = slice162.
        state.slice8 = state.slice108 & (~state.slice162);
        state.slice8 = state.slice162 ^ state.slice8;
        state.slice8 &= ~state.slice187;
        state.slice153 = state.slice108 & (~state.slice162);
        state.slice153 = state.slice48 ^ state.slice153;
        state.slice153 &= ~state.slice36;
        state.slice133 = state.slice108 & (~state.slice162);
        state.slice133 = state.slice132 ^ state.slice133;
        state.slice153 ^= state.slice133;
        state.slice3 ^= state.slice153;
        state.slice3 = state.slice140 | state.slice3;
        state.slice153 = state.slice108 & (state.slice162);
        state.slice153 = state.slice48 ^ state.slice153;
        state.slice153 &= ~state.slice36;
        // slice133 is slice108 AND NOT (132 AND NOT 162).
        state.slice133 = state.slice132 & (~state.slice162);
        state.slice133 = state.slice108 & (~state.slice133);
        state.slice150 = state.slice108 & (state.slice162);
        state.slice150 = state.slice36 | state.slice150;
        state.slice150 = state.slice98 ^ state.slice150;
        state.slice8 ^= state.slice150;
        state.slice3 ^= state.slice8;
        // slice3 is added into slice117, which then drives terms with slice67, slice161 and
        // earlier values.
        state.slice117 ^= state.slice3;
        state.slice52 = state.slice117 & (state.slice52);
        state.slice52 = state.slice168 ^ state.slice52;
        state.slice52 = state.slice67 | state.slice52;
        // (117 AND NOT 168) XOR 168 equals 117 OR 168, and slice8 is slice67 OR that.
        state.slice3 = state.slice117 & (~state.slice168);
        state.slice3 = state.slice168 ^ state.slice3;
        state.slice8 = state.slice67 | state.slice3;
        state.slice150 = state.slice117 & (~state.slice168);
        state.slice98 = state.slice117 & (state.slice168);
        state.slice98 = state.slice83 ^ state.slice98;
        state.slice72 = state.slice117 & (state.slice72);
        state.slice72 = state.slice125 ^ state.slice72;
        state.slice125 = state.slice117 & (state.slice97);
        state.slice125 = state.slice74 ^ state.slice125;
        // slice146 and slice126 are two copies of slice67 OR slice125, each extended differently
        // below.
        state.slice146 = state.slice67 | state.slice125;
        state.slice126 = state.slice67 | state.slice125;
        state.slice65 = state.slice117 & (state.slice74);
        state.slice128 ^= state.slice65;
        state.slice65 = state.slice117 & (state.slice49);
        state.slice143 = state.slice117 & (state.slice97);
        state.slice143 = state.slice143 & (~state.slice67);
        state.slice143 = state.slice98 ^ state.slice143;
        state.slice17 = state.slice117 & (~state.slice17);
        state.slice17 = state.slice60 ^ state.slice17;
        state.slice17 = state.slice161 & (state.slice17);
        // slice49 takes slice117 by explicit XOR, then is OR-ed with slice67 and XORed with
        // slice3.
        state.slice49 = state.slice49 ^ state.slice117;
        state.slice49 = state.slice67 | state.slice49;
        state.slice49 = state.slice3 ^ state.slice49;
        // ((117 AND 168) XOR 168) AND NOT 67 equals 168 AND NOT 117 AND NOT 67.
        state.slice3 = state.slice117 & (state.slice168);
        state.slice3 = state.slice168 ^ state.slice3;
        state.slice3 = state.slice3 & (~state.slice67);
        state.slice60 = state.slice67 & (~state.slice117);
        state.slice168 = state.slice117 & (state.slice168);
        state.slice168 = state.slice97 ^ state.slice168;
        state.slice168 = state.slice67 | state.slice168;
        state.slice98 = state.slice117 & (~state.slice97);
        state.slice98 = state.slice83 ^ state.slice98;
        state.slice90 = state.slice98 & (state.slice67);
        state.slice90 ^= state.slice125;
        state.slice126 = state.slice98 ^ state.slice126;
        state.slice163 = state.slice117 & (state.slice163);
        state.slice163 = state.slice144 ^ state.slice163;
        state.slice146 = state.slice163 ^ state.slice146;
        state.slice163 = state.slice117 & (~state.slice83);
        state.slice163 = state.slice97 ^ state.slice163;
        state.slice168 ^= state.slice163;
        state.slice160 = state.slice117 & (~state.slice160);
        state.slice160 = state.slice19 ^ state.slice160;
        state.slice163 = state.slice117 & (~state.slice97);
        state.slice163 = state.slice144 ^ state.slice163;
        state.slice183 = state.slice117 & (~state.slice183);
        state.slice183 = state.slice114 ^ state.slice183;
        state.slice17 ^= state.slice183;
        // slice17, gated by slice161 and combined with slice183, is added into slice14 before
        // slice17 is rebuilt.
        state.slice14 ^= state.slice17;
        state.slice17 = state.slice117 & (~state.slice74);
        state.slice17 = state.slice181 ^ state.slice17;
        state.slice17 = state.slice67 | state.slice17;
        state.slice17 ^= state.slice163;
        state.slice163 = state.slice117 & (state.slice97);
        state.slice163 = state.slice97 ^ state.slice163;
        state.slice8 ^= state.slice163;
        state.slice167 |= state.slice117;
        state.slice167 = state.slice19 ^ state.slice167;
        // slice137 is gated by slice161, combined with slice72 and added into slice105.
        state.slice137 = state.slice117 & (~state.slice137);
        state.slice137 = state.slice138 ^ state.slice137;
        state.slice137 = state.slice137 & (state.slice161);
        state.slice137 ^= state.slice72;
        state.slice105 ^= state.slice137;
        // slice44 is finished with slice76, and slice160 is rebound to its complement, so in a
        // lane where slice44 is 1 slice160 is 0.
        state.slice44 = state.slice117 & (state.slice44);
        state.slice44 = state.slice154 ^ state.slice44;
        state.slice44 = state.slice161 & (~state.slice44);
        state.slice44 ^= state.slice160;
        state.slice44 ^= state.slice76;
        state.slice160 = ~state.slice44;
        // Same pattern: slice122 takes slice36 and slice167 becomes its complement.
        state.slice122 = state.slice117 & (~state.slice122);
        state.slice122 = state.slice179 ^ state.slice122;
        state.slice122 = state.slice161 & (~state.slice122);
        state.slice122 = state.slice167 ^ state.slice122;
        state.slice122 ^= state.slice36;
        state.slice167 = ~state.slice122;
        // slice74 still holds 97 XOR 83; it absorbs slice117 and is added into slice52.
        state.slice74 ^= state.slice117;
        state.slice52 = state.slice74 ^ state.slice52;
        // slice147 uses its own old value, then passes through slice141 into slice51.
        state.slice147 = state.slice132 & (state.slice147);
        state.slice147 = state.slice187 ^ state.slice147;
        state.slice141 = state.slice147 ^ state.slice141;
        state.slice141 = state.slice38 | state.slice141;
        // ((108 AND 132) XOR 132) equals 132 AND NOT 108, so slice147 is 187 OR (93 XOR that with
        // slice36 lanes cleared).
        state.slice147 = state.slice108 & (state.slice132);
        state.slice147 = state.slice132 ^ state.slice147;
        state.slice147 &= ~state.slice36;
        state.slice147 = state.slice93 ^ state.slice147;
        state.slice147 = state.slice187 | state.slice147;
        state.slice74 = state.slice108 & (~state.slice132);
        state.slice74 &= ~state.slice36;
        state.slice0 = state.slice132 & (~state.slice0);
        state.slice0 = state.slice27 ^ state.slice0;
        state.slice166 = state.slice0 ^ state.slice166;
        state.slice141 = state.slice166 ^ state.slice141;
        state.slice51 ^= state.slice141;
        // slice141 and slice166 are two copies of slice51 AND NOT slice56.
        state.slice141 = state.slice51 & (~state.slice56);
        state.slice166 = state.slice51 & (~state.slice56);
        state.slice73 = state.slice132 & (~state.slice73);
        state.slice73 = state.slice104 ^ state.slice73;
        state.slice73 &= ~state.slice30;
        state.slice130 = state.slice132 & (~state.slice130);
        state.slice130 = state.slice57 ^ state.slice130;
        state.slice96 = state.slice130 ^ state.slice96;
        state.slice96 &= ~state.slice38;
        state.slice96 = state.slice184 ^ state.slice96;
        state.slice55 ^= state.slice96;
        // The new slice55 gates four terms: slice124 and slice86 absorb results and slice174 and
        // slice178 become their complements, while slice64 takes slice187 and slice82 its
        // complement; slice10 takes the fourth.
        state.slice174 = state.slice55 & (~state.slice174);
        state.slice174 = state.slice182 ^ state.slice174;
        state.slice124 ^= state.slice174;
        state.slice174 = ~state.slice124;
        state.slice64 = state.slice55 & (state.slice64);
        state.slice64 = state.slice82 ^ state.slice64;
        state.slice64 ^= state.slice187;
        state.slice82 = ~state.slice64;
        state.slice178 = state.slice55 & (~state.slice178);
        state.slice178 = state.slice111 ^ state.slice178;
        state.slice86 ^= state.slice178;
        state.slice178 = ~state.slice86;
        state.slice99 = state.slice55 & (state.slice99);
        state.slice99 = state.slice142 ^ state.slice99;
        state.slice10 ^= state.slice99;
        // slice99 is rebound to 132 XOR 108 for slice85, then to 93 OR 132.
        state.slice99 = state.slice132 ^ state.slice108;
        state.slice85 ^= state.slice99;
        state.slice99 = state.slice93 | state.slice132;
        // (108 AND z) XOR z equals z AND NOT 108 with z = slice99.
        state.slice142 = state.slice108 & (~state.slice99);
        state.slice142 = state.slice162 ^ state.slice142;
        state.slice162 = state.slice108 & (state.slice99);
        state.slice162 = state.slice99 ^ state.slice162;
        state.slice162 = state.slice36 | state.slice162;
        state.slice162 = state.slice142 ^ state.slice162;
        state.slice18 ^= state.slice99;
        state.slice18 &= ~state.slice187;
        state.slice18 = state.slice162 ^ state.slice18;
        // slice162 is rebuilt twice more from slice108 and slice99, first feeding slice158, then
        // slice147.
        state.slice162 = state.slice108 & (~state.slice99);
        state.slice162 = state.slice93 ^ state.slice162;
        state.slice162 &= ~state.slice36;
        state.slice162 = state.slice180 ^ state.slice162;
        state.slice158 ^= state.slice162;
        state.slice162 = state.slice108 & (~state.slice99);
        state.slice162 = state.slice48 ^ state.slice162;
        state.slice162 &= state.slice36;
        state.slice162 = state.slice93 ^ state.slice162;
        state.slice147 ^= state.slice162;
        state.slice147 |= state.slice140;
        state.slice147 ^= state.slice18;
        // slice147 is added into slice5; slice84, slice56, slice51, slice21 and slice97 then drive
        // many short terms of it.
        state.slice5 ^= state.slice147;
        state.slice147 = state.slice5 & (~state.slice84);
        // slice18 is 5 AND NOT 56, so 5 AND NOT slice18 is 5 AND 56 and slice162 becomes 51 AND
        // NOT (5 AND 56).
        state.slice18 = state.slice5 & (~state.slice56);
        state.slice162 = state.slice5 & (~state.slice18);
        state.slice162 = state.slice51 & (~state.slice162);
        state.slice166 = state.slice18 ^ state.slice166;
        state.slice48 = state.slice18 ^ state.slice51;
        // slice180 and slice142 are two copies of 51 AND slice18.
        state.slice180 = state.slice51 & (state.slice18);
        state.slice142 = state.slice51 & (state.slice18);
        state.slice111 = state.slice5 & (~state.slice84);
        state.slice111 = state.slice21 ^ state.slice111;
        state.slice182 = state.slice5 & (~state.slice21);
        // slice96 is 5 XOR 21; slice57 duplicates slice184 (84 OR 96) and slice104 duplicates
        // slice130 (96 AND NOT 84).
        state.slice96 = state.slice5 ^ state.slice21;
        state.slice184 = state.slice84 | state.slice96;
        state.slice130 = state.slice96 & (~state.slice84);
        state.slice57 = state.slice84 | state.slice96;
        state.slice104 = state.slice96 & (~state.slice84);
        state.slice0 = state.slice51 & (state.slice5);
        state.slice179 = state.slice51 & (~state.slice5);
        state.slice154 = state.slice84 | state.slice5;
        state.slice154 = state.slice96 ^ state.slice154;
        // slice96 becomes 21 OR 5, then, with slice21 lanes cleared, 5 AND NOT 21; slice137 XORs
        // that into 84 OR (21 OR 5).
        state.slice96 = state.slice21 | state.slice5;
        state.slice137 = state.slice84 | state.slice96;
        state.slice96 &= ~state.slice21;
        state.slice72 = state.slice84 | state.slice96;
        state.slice137 = state.slice96 ^ state.slice137;
        state.slice96 = state.slice51 & (state.slice5);
        state.slice138 = state.slice51 & (~state.slice5);
        // slice141 ends as slice97 AND NOT ((56 OR 5) XOR (51 AND NOT 56)).
        state.slice19 = state.slice56 | state.slice5;
        state.slice163 = state.slice19 ^ state.slice51;
        state.slice181 = state.slice51 & (~state.slice19);
        state.slice181 = state.slice56 ^ state.slice181;
        state.slice183 = state.slice51 & (~state.slice19);
        state.slice141 = state.slice19 ^ state.slice141;
        state.slice141 = state.slice97 & (~state.slice141);
        state.slice19 = state.slice51 & (~state.slice5);
        state.slice19 = state.slice18 ^ state.slice19;
        // slice114 is 5 AND 21, so slice144 is 21 AND NOT 5.
        state.slice114 = state.slice5 & (state.slice21);
        state.slice144 = state.slice21 & (~state.slice114);
        state.slice184 = state.slice144 ^ state.slice184;
        state.slice104 = state.slice144 ^ state.slice104;
        // (84 OR w) XOR w equals 84 AND NOT w with w = slice144.
        state.slice98 = state.slice84 | state.slice144;
        state.slice98 = state.slice144 ^ state.slice98;
        state.slice139 = state.slice114 ^ state.slice139;
        // slice114 is rebound to 56 AND NOT 5, so slice125 (114 OR 5) equals 56 OR 5.
        state.slice114 = state.slice56 & (~state.slice5);
        state.slice144 = state.slice51 & (~state.slice114);
        state.slice162 = state.slice114 ^ state.slice162;
        state.slice96 = state.slice114 ^ state.slice96;
        state.slice142 = state.slice114 ^ state.slice142;
        state.slice125 = state.slice114 | state.slice5;
        state.slice180 = state.slice125 ^ state.slice180;
        state.slice144 = state.slice125 ^ state.slice144;
        state.slice144 = state.slice97 & (state.slice144);
        state.slice125 = state.slice51 & (~state.slice114);
        state.slice125 = state.slice114 ^ state.slice125;
        state.slice70 = state.slice51 & (state.slice114);
        state.slice70 = state.slice18 ^ state.slice70;
        state.slice138 = state.slice114 ^ state.slice138;
        state.slice157 = state.slice114 ^ state.slice51;
        state.slice88 = state.slice51 & (state.slice5);
        state.slice88 = state.slice56 ^ state.slice88;
        state.slice87 = state.slice56 ^ state.slice5;
        state.slice43 = state.slice51 & (state.slice87);
        state.slice43 = state.slice56 ^ state.slice43;
        state.slice92 = state.slice87 ^ state.slice51;
        state.slice179 = state.slice87 ^ state.slice179;
        // slice87 is rebound to 21 AND NOT 5 after slice43, slice92 and slice179 have read its
        // form 56 XOR 5.
        state.slice87 = state.slice21 & (~state.slice5);
        state.slice147 = state.slice87 ^ state.slice147;
        state.slice69 = state.slice5 ^ state.slice84;
        // (93 OR 132) AND NOT 132 reduces to 93 AND NOT 132 before slice36 absorbs it.
        state.slice99 = state.slice99 & (~state.slice132);
        state.slice36 |= state.slice99;
        state.slice36 = state.slice133 ^ state.slice36;
        state.slice36 &= ~state.slice187;
        // (108 AND NOT 132) XOR 132 equals 132 OR 108.
        state.slice133 = state.slice108 & (~state.slice132);
        state.slice133 = state.slice132 ^ state.slice133;
        state.slice153 = state.slice133 ^ state.slice153;
        state.slice36 = state.slice153 ^ state.slice36;
        state.slice36 &= ~state.slice140;
        state.slice36 ^= state.slice158;
        // slice36 is added into slice115, then slice36 is reused for 89 AND NOT 115.
        state.slice115 ^= state.slice36;
        state.slice36 = state.slice89 & (~state.slice115);
        state.slice158 = state.slice89 ^ state.slice115;
        state.slice153 = state.slice115 | state.slice89;
        state.slice133 = state.slice89 & (~state.slice115);
        state.slice118 = state.slice115 | state.slice89;
        state.slice109 = state.slice89 & (~state.slice115);
        // (89 AND NOT 115) XOR 89 equals 89 AND 115; slice35 then keeps slice134 where that AND
        // slice112 is 0.
        state.slice35 = state.slice89 & (~state.slice115);
        state.slice35 = state.slice89 ^ state.slice35;
        state.slice35 = state.slice35 & (state.slice112);
        state.slice35 = state.slice134 & (~state.slice35);
        // slice78 uses its own old value and passes via slice73 into slice29, which drives the
        // final bank.
        state.slice78 = state.slice132 & (~state.slice78);
        state.slice78 = state.slice27 ^ state.slice78;
        state.slice73 = state.slice78 ^ state.slice73;
        state.slice73 |= state.slice38;
        state.slice73 = state.slice156 ^ state.slice73;
        state.slice29 ^= state.slice73;
        state.slice73 = state.slice71 & (~state.slice29);
        state.slice73 = state.slice37 ^ state.slice73;
        state.slice73 = state.slice45 | state.slice73;
        // (172 AND NOT 29) XOR 172 equals 172 AND 29.
        state.slice156 = state.slice172 & (~state.slice29);
        state.slice156 = state.slice172 ^ state.slice156;
        state.slice78 = state.slice156 & (~state.slice45);
        // slice182 still holds 5 AND NOT 21 here; it keeps lanes where slice29 is 1.
        state.slice182 = state.slice182 & (state.slice29);
        state.slice182 = state.slice98 ^ state.slice182;
        state.slice182 = state.slice37 & (state.slice182);
        state.slice27 = state.slice29 | state.slice71;
        state.slice27 = state.slice7 ^ state.slice27;
        state.slice27 = state.slice45 & (~state.slice27);
        state.slice130 = state.slice29 & (~state.slice130);
        state.slice130 = state.slice137 ^ state.slice130;
        state.slice137 = state.slice101 & (~state.slice29);
        // (29 OR 37) XOR 37 equals 29 AND NOT 37.
        state.slice151 = state.slice29 | state.slice37;
        state.slice151 = state.slice37 ^ state.slice151;
        state.slice78 = state.slice151 ^ state.slice78;
        // slice148, the copy of 7 AND 45, absorbs slice151 and keeps lanes where slice53 is 0.
        state.slice148 ^= state.slice151;
        state.slice148 = state.slice53 & (~state.slice148);
        state.slice148 = state.slice78 ^ state.slice148;
        state.slice151 = state.slice151 & (~state.slice45);
        state.slice78 = state.slice29 | state.slice7;
        state.slice110 = state.slice45 & (~state.slice78);
        state.slice110 = state.slice101 ^ state.slice110;
        state.slice110 = state.slice53 & (state.slice110);
        state.slice13 = state.slice45 & (~state.slice78);
        state.slice13 = state.slice137 ^ state.slice13;
        state.slice110 = state.slice13 ^ state.slice110;
        state.slice78 = state.slice45 & (~state.slice78);
        state.slice78 = state.slice37 ^ state.slice78;
        state.slice78 = state.slice53 & (~state.slice78);
        // slice68, still 37 AND NOT 7, is OR-ed with slice29 and XORed with slice71.
        state.slice68 = state.slice29 | state.slice68;
        state.slice68 = state.slice71 ^ state.slice68;
        state.slice127 = state.slice68 ^ state.slice127;
        state.slice78 ^= state.slice127;
        // slice175 still holds 7 XOR 37 here, so slice127 becomes 7 XOR 37 XOR 29.
        state.slice127 = state.slice175 ^ state.slice29;
        state.slice151 ^= state.slice127;
        state.slice184 &= ~state.slice29;
        state.slice184 = state.slice98 ^ state.slice184;
        state.slice184 = state.slice37 & (~state.slice184);
        state.slice98 = state.slice94 & (~state.slice29);
        state.slice98 = state.slice172 ^ state.slice98;
        state.slice102 = state.slice98 ^ state.slice102;
        state.slice102 = state.slice53 & (state.slice102);
        state.slice73 = state.slice98 ^ state.slice73;
        state.slice94 = state.slice94 & (~state.slice29);
        state.slice94 = state.slice45 & (~state.slice94);
        state.slice94 = state.slice127 ^ state.slice94;
        // slice111 must read slice69 (5 XOR 84) before slice69 is rebound to 45 OR 29.
        state.slice111 = state.slice29 & (state.slice111);
        state.slice111 = state.slice69 ^ state.slice111;
        state.slice69 = state.slice45 | state.slice29;
        state.slice102 = state.slice69 ^ state.slice102;
        state.slice57 = state.slice29 | state.slice57;
        state.slice57 = state.slice87 ^ state.slice57;
        state.slice57 = state.slice37 & (state.slice57);
        state.slice57 = state.slice111 ^ state.slice57;
        state.slice87 = state.slice29 & (state.slice87);
        state.slice87 = state.slice72 ^ state.slice87;
        state.slice87 = state.slice37 & (~state.slice87);
        state.slice87 = state.slice130 ^ state.slice87;
        state.slice130 = state.slice172 & (~state.slice29);
        state.slice130 = state.slice175 ^ state.slice130;
        state.slice130 = state.slice130 & (~state.slice45);
        state.slice130 = state.slice156 ^ state.slice130;
        state.slice130 = state.slice53 & (~state.slice130);
        state.slice147 = state.slice29 & (state.slice147);
        state.slice147 = state.slice154 ^ state.slice147;
        state.slice184 = state.slice147 ^ state.slice184;
        state.slice104 = state.slice29 & (~state.slice104);
        state.slice104 = state.slice139 ^ state.slice104;
        state.slice182 = state.slice104 ^ state.slice182;
        state.slice104 = state.slice71 & (~state.slice29);
        state.slice104 = state.slice101 ^ state.slice104;
        state.slice104 = state.slice104 & (~state.slice45);
        state.slice104 = state.slice127 ^ state.slice104;
        state.slice130 ^= state.slice104;
        // slice175 is OR-ed with slice29 and XORed with slice71.
        state.slice175 = state.slice29 | state.slice175;
        state.slice175 = state.slice71 ^ state.slice175;
        state.slice27 = state.slice175 ^ state.slice27;
        state.slice27 = state.slice53 & (~state.slice27);
        state.slice27 = state.slice151 ^ state.slice27;
        // 7 XOR (7 AND NOT 29) equals 7 AND 29.
        state.slice151 = state.slice7 & (~state.slice29);
        state.slice151 = state.slice7 ^ state.slice151;
        state.slice151 = state.slice151 & (~state.slice45);
        state.slice151 = state.slice29 ^ state.slice151;
        state.slice151 = state.slice53 & (state.slice151);
        state.slice151 = state.slice73 ^ state.slice151;
        state.slice172 = state.slice172 & (~state.slice29);
        state.slice172 = state.slice172 & (state.slice45);
        state.slice172 = state.slice53 & (~state.slice172);
        state.slice172 = state.slice94 ^ state.slice172;
        // (93 AND NOT 132) AND 108 feeds slice185 and slice74, which are combined and added into
        // slice23.
        state.slice94 = state.slice93 & (~state.slice132);
        state.slice94 = state.slice108 & (state.slice94);
        state.slice185 = state.slice94 ^ state.slice185;
        state.slice185 = state.slice187 | state.slice185;
        state.slice185 = state.slice99 ^ state.slice185;
        state.slice185 &= ~state.slice140;
        state.slice74 = state.slice94 ^ state.slice74;
        state.slice74 = state.slice187 | state.slice74;
        state.slice74 = state.slice85 ^ state.slice74;
        state.slice185 = state.slice74 ^ state.slice185;
        state.slice23 ^= state.slice185;
        // slice91 still holds the slice154 XOR slice5 value set earlier; this keeps slice33 where
        // it is 0, and the result stays in the state on return.
        state.slice91 = state.slice33 & (~state.slice91);
}
}
