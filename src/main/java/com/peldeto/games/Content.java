/*
 * Supplies the games' content: question generators, fixed question banks, and the tables of games,
 * achievements, worlds and shop items. questions() is the entry point; it routes a game id to the
 * harakat or addition race builders, to TopicBanks, to the in-class banks, or to the math
 * generator. The generators draw from a seeded linear congruential generator, so a given game and
 * level always yields the same questions. The harakat and addition lists are kept in static caches
 * after the first build and returned as the same arrays afterwards. Every Q records its correct
 * option as an index: bank() and math() always put it at 0, while harakat() and addition() shuffle
 * it.
 */
package com.peldeto.games;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Game content: games, worlds, achievements, shop items and the question generators.
 */
public class Content {

    // ===== Letters / Harakat =====
    public static final String[] LETTERS = {
        "\u0623","\u0628","\u062A","\u062B","\u062C","\u062D","\u062E","\u062F","\u0630","\u0631","\u0632","\u0633","\u0634","\u0635","\u0636","\u0637","\u0638","\u0639","\u063A","\u0641","\u0642","\u0643","\u0644","\u0645","\u0646","\u0647\u0640","\u0648","\u064A"
    };
    // FATHA, DAMMA, KASRA, SUKUN
    public static final String[] HARAKAT = {
        "\u0641\u062A\u062D\u0629", "\u0636\u0645\u0629", "\u0643\u0633\u0631\u0629", "\u0633\u0643\u0648\u0646"
    };
    /**
     * Each mark at index m must pair with the name at HARAKAT[m], because harakat() uses one index
     * m for both the glyph it builds and the correct name it offers.
     */
    public static final String[] MARKS = {
        "\u064E", "\u064F", "\u0650", "\u0652"
    };

    /**
     * Filled by the first harakat() call and returned as it is afterwards, so every caller shares
     * one array, and any change to its Q objects shows up in later calls.
     */
    static Q[] cacheHarakat;
    /**
     * Indexed directly by addition level. addition() pads it with nulls to five slots (indices 0
     * to 4) before use, and a slot stays null until that level is first built.
     */
    static ArrayList<Q[]> cacheAdd = new ArrayList<>();

    // Deterministic pseudo-random so questions are stable (same each call)
    static class Lcg {
        /**
         * Holds only the low 32 bits, since every update is masked back to that range, so the
         * state is always from 0 to 4294967295.
         */
        long s;
        /**
         * Any long is accepted as a seed because the mask keeps just its low 32 bits, so seeds
         * that differ only above bit 31 give the same sequence.
         */
        Lcg(long seed) { s = seed & 0xffffffffL; }
        /**
         * One step of s = (s * 1664525 + 1013904223) mod 2^32, returned as s / 2^32, so the result
         * is in [0, 1). Example: seed 1000 gives s = 2678429223 and a result of about 0.6236.
         */
        double next() { s = (s * 1664525 + 1013904223) & 0xffffffffL; return s / 4294967296.0; }
        /**
         * Scales next() to [0, n) and truncates. n must be positive, because n = 0 makes the %
         * throw ArithmeticException. Example: with the first value 0.6236 from seed 1000,
         * nextInt(4) returns 2.
         */
        int nextInt(int n) { return (int)(next() * n) % n; }
    }

    /**
     * Fisher–Yates shuffle of 0..n-1 driven by r, walking from the last slot down so each slot i
     * swaps with a random j in 0..i. The result is always a permutation, and n of 0 or 1 comes
     * back unchanged. Exactly n - 1 values are taken from r, which shifts every later draw from
     * the same r. Example: with Lcg(1000) the first draw nextInt(4) is 2, so slots 3 and 2 swap to
     * give 0, 1, 3, 2 before the next step.
     */
    static int[] shuffle(int n, Lcg r) {
        int[] a = new int[n];
        for (int i = 0; i < n; i++) a[i] = i;
        for (int i = n - 1; i > 0; i--) {
            int j = r.nextInt(i + 1);
            int t = a[i]; a[i] = a[j]; a[j] = t;
        }
        return a;
    }

    /**
     * One multiple-choice question. answer is an index into options, not the option text, so
     * reordering options means recomputing answer. big is filled with the marked letter only by
     * the recognition half of harakat() and is empty elsewhere. speak equals prompt in every
     * generator except addition().
     */
    public static class Q {
        public String id, prompt, speak, big;
        public String[] options;
        /**
         * From 0 to options.length - 1 in every generator here: 0..3 for harakat, 0..2 for
         * addition, and 0 for bank and math.
         */
        public int answer;
        public String hint, why, skill;
        public Q(String id, String prompt, String speak, String big, String[] options, int answer, String hint, String why, String skill) {
            this.id = id; this.prompt = prompt; this.speak = speak; this.big = big;
            this.options = options; this.answer = answer; this.hint = hint; this.why = why; this.skill = skill;
        }
    }

    /**
     * Builds the race list once. A recognition half gives the marked letter and asks for the
     * mark's name, then a production half gives the name and asks for the marked letter. Each half
     * has one question per LETTERS entry, so 28 letters give 56 questions, kept in cacheHarakat.
     */
    public static Q[] harakat() {
        // A cache hit skips building and hands back the same array object, so the seeds below only
        // matter on the first call.
        if (cacheHarakat != null) return cacheHarakat;
        // Sized for exactly two passes over LETTERS. k fills it in order: recognition questions at
        // 0..27, then production questions at 28..55.
        Q[] qs = new Q[LETTERS.length * 2];
        int k = 0;
        for (int i = 0; i < LETTERS.length; i++) {
            // Marks rotate with the letter index, so across 28 letters each of the four marks is
            // the answer 7 times. The one index m picks both the glyph from MARKS and the correct
            // name from HARAKAT.
            int m = i % 4;
            String g = LETTERS[i] + MARKS[m];
            // Seed i + 1000 gives each letter its own fixed option order, so the correct name
            // lands in a varying but repeatable slot.
            int[] order = shuffle(4, new Lcg(i + 1000));
            String[] opts = new String[4];
            // Starts at -1 but is always set, because order is a permutation of 0..3 and exactly
            // one slot holds m.
            int ans = -1;
            // Option j shows the name at order[j], and the slot where order[j] equals m becomes
            // the answer.
            for (int j = 0; j < 4; j++) { opts[j] = HARAKAT[order[j]]; if (order[j] == m) ans = j; }
            // Ids run hr0 to hr27. The prompt and speak text are identical, big carries the marked
            // letter, and both the hint and the why text name HARAKAT[m].
            qs[k++] = new Q("hr" + i,
                "\u0623\u064A \u062D\u0631\u0643\u0629 \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u062D\u0631\u0641\u061F",
                "\u0623\u064A \u062D\u0631\u0643\u0629 \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u062D\u0631\u0641\u061F",
                g, opts, ans,
                "\u0627\u0644\u062D\u0631\u0643\u0629 \u062F\u064A \u0627\u0633\u0645\u0647\u0627 " + HARAKAT[m],
                "\u0627\u0644\u062D\u0631\u0641 " + LETTERS[i] + " \u0639\u0644\u064A\u0647 " + HARAKAT[m] + "\u060C \u0648\u0639\u0644\u0627\u0645\u062A\u0647\u0627 " + g + ".",
                "harakat");
        }
        // This second pass continues k from 28, so production questions follow the recognition
        // ones in the same array.
        for (int i = 0; i < LETTERS.length; i++) {
            // Shifting the mark by one means a letter is never asked with the same mark in both
            // halves: letter 0 uses mark 0 above and mark 1 here.
            int m = (i + 1) % 4;
            String g = LETTERS[i] + MARKS[m];
            // Seeds from 2000 up keep these shuffles apart from the 1000-based ones, so the two
            // halves do not reuse option orders.
            int[] order = shuffle(4, new Lcg(i + 2000));
            String[] opts = new String[4];
            int ans = -1;
            // All four options are the same letter with a different mark, so only the mark tells
            // them apart. big stays empty because the answer is among the options.
            for (int j = 0; j < 4; j++) { opts[j] = LETTERS[i] + MARKS[order[j]]; if (order[j] == m) ans = j; }
            // Ids run hp0 to hp27 and follow the hr ids in the same array.
            qs[k++] = new Q("hp" + i,
                "\u0627\u062E\u062A\u0627\u0631 \u0627\u0644\u062D\u0631\u0641 \u0627\u0644\u0644\u064A \u0639\u0644\u064A\u0647 " + HARAKAT[m],
                "\u0627\u062E\u062A\u0627\u0631 \u0627\u0644\u062D\u0631\u0641 \u0627\u0644\u0644\u064A \u0639\u0644\u064A\u0647 " + HARAKAT[m],
                "", opts, ans,
                "\u062F\u0648\u0651\u0631 \u0639\u0644\u0649 \u0639\u0644\u0627\u0645\u0629 " + HARAKAT[m],
                g + " \u0639\u0644\u064A\u0647 " + HARAKAT[m] + ".",
                "harakat");
        }
        // Stored only after the whole array is filled, so a partly built list is never returned
        // from the cache.
        cacheHarakat = qs;
        return qs;
    }

    /**
     * Builds 30 addition questions for a level and caches them in cacheAdd at that level's index.
     * level is used as a list index after padding to five slots, so it must be 0 to 4, otherwise
     * get() throws IndexOutOfBoundsException. questions() passes only 1 to 4. Levels 1, 2 and 3
     * have their own ranges, and 0 or 4 use the last branch.
     */
    public static Q[] addition(int level) {
        while (cacheAdd.size() < 5) cacheAdd.add(null);
        // A level built earlier returns its cached array, the same object each time.
        if (cacheAdd.get(level) != null) return cacheAdd.get(level);
        // One generator with seed level * 7 + 50 (57 for level 1) drives all 30 questions. Every
        // addend, shuffle and option order is drawn from it in turn, so changing any range or the
        // number of draws changes every later question of that level.
        Lcg r = new Lcg(level * 7 + 50);
        Q[] qs = new Q[30];
        for (int n = 0; n < 30; n++) {
            int a, b;
            // Level 1 keeps the sum at most 9: a is 1..5 and b is 1..(9 - a), so a = 5 allows b
            // from 1 to 4. Level 2 keeps it at most 20: a is 2..10 and b is 2..(20 - a). The
            // max(1, ...) keeps nextInt's bound positive.
            if (level == 1) { a = r.nextInt(5) + 1; b = r.nextInt(Math.max(1, 9 - a)) + 1; }
            else if (level == 2) { a = r.nextInt(9) + 2; b = 2 + r.nextInt(Math.max(1, 19 - a)); }
            else if (level == 3) {
                // Level 3 adds a one-digit number to a two-digit one, with a from 10 to 89 and b
                // from 1 to 8.
                a = r.nextInt(80) + 10; b = r.nextInt(8) + 1;
                // Removes any carry: when the units of a plus b would exceed 9, a drops to its
                // tens. Example: 47 + 5 has 7 + 5 = 12, so a becomes 40 and the question is 40 +
                // 5.
                if (a % 10 + b > 9) a -= a % 10;
            } else { a = r.nextInt(70) + 12; b = r.nextInt(70) + 12; }
            // sum is the correct answer. For level 4, both addends are 12..81, so the sum runs
            // from 24 to 162.
            int sum = a + b;
            // Only the first two slots of this permutation are used. They pick two different
            // offsets from the nine below, so the two distractors start from different offsets.
            int[] order = shuffle(9, r);
            // Nine distinct offsets: six above the sum, including 10, and three below it.
            int[] offs = {1, 2, 3, 4, 5, 10, -1, -2, -3};
            int off1 = offs[order[0]], off2 = offs[order[1]];
            // Distractors are clamped at 0, so a small sum never shows a negative option.
            int d1 = Math.max(0, off1 + sum), d2 = Math.max(0, off2 + sum);
            // A distractor equal to the sum is moved to sum + 2.
            if (d1 == sum) d1 = sum + 2;
            // Both distractors can clamp to 0, in which case the second moves to sum + 3. Example:
            // sum 2 with offsets -2 and -3 gives 0 and 0, so d2 becomes 5.
            if (d2 == sum || d2 == d1) d2 = sum + 3;
            // A second permutation, this time of the three candidates, decides which slot holds
            // the sum, so the correct answer is not always first.
            int[] ops = shuffle(3, r);
            int[] cands = {sum, d1, d2};
            String[] opts = new String[3];
            int ans = -1;
            // ans is the slot whose candidate equals sum. After the checks above, neither d1 nor
            // d2 equals sum, so exactly one slot matches.
            for (int j = 0; j < 3; j++) { opts[j] = String.valueOf(cands[ops[j]]); if (cands[ops[j]] == sum) ans = j; }
            // Ids have the form add<level>_<n>. Here speak is a worded form of the sum rather than
            // a copy of the prompt, and the hint and why texts include a and b.
            qs[n] = new Q("add" + level + "_" + n,
                a + " + " + b + " = \u061F",
                a + " \u0632\u0627\u0626\u062F " + b + " \u064A\u0633\u0627\u0648\u064A \u0643\u0627\u0645\u061F", "", opts, ans,
                "\u062C\u0631\u0651\u0628 \u062A\u0639\u062F \u0645\u0646 " + a + " \u0643\u0645\u0627\u0646 " + b,
                a + " + " + b + " = " + sum + ".",
                "addition");
        }
        // Cached only after all 30 questions are built.
        cacheAdd.set(level, qs);
        return qs;
    }

    // ===== Question bank for non-math subjects (answer is index 0) =====
    static final String[][] BANK_COLORS = {
        {"\u0645\u0627 \u0644\u0648\u0646 \u0627\u0644\u0645\u0648\u0632 \u0627\u0644\u0646\u0627\u0636\u062C\u061F", "\u0623\u0635\u0641\u0631", "\u0623\u0632\u0631\u0642", "\u0628\u0646\u0641\u0633\u062C\u064A"},
        {"\u0645\u0627 \u0644\u0648\u0646 \u0627\u0644\u062B\u0644\u062C\u061F", "\u0623\u0628\u064A\u0636", "\u0623\u062E\u0636\u0631", "\u0623\u062D\u0645\u0631"},
        {"\u0645\u0627 \u0644\u0648\u0646 \u0627\u0644\u0639\u0634\u0628 \u0639\u0627\u062F\u0629\u061F", "\u0623\u062E\u0636\u0631", "\u0648\u0631\u062F\u064A", "\u0623\u0633\u0648\u062F"},
        {"\u0645\u0627 \u0644\u0648\u0646 \u0627\u0644\u0633\u0645\u0627\u0621 \u0641\u064A \u064A\u0648\u0645 \u0635\u0627\u0641\u064A\u061F", "\u0623\u0632\u0631\u0642", "\u0628\u0646\u064A", "\u0623\u0633\u0648\u062F"},
        {"\u0645\u0627 \u0644\u0648\u0646 \u0627\u0644\u0637\u0645\u0627\u0637\u0645 \u0627\u0644\u0646\u0627\u0636\u062C\u0629\u061F", "\u0623\u062D\u0645\u0631", "\u0623\u0632\u0631\u0642", "\u0623\u0628\u064A\u0636"}
    };
    /**
     * Same row layout as the other banks: the prompt, the correct answer, then two distractors.
     * bank() reads exactly entries 0 to 3 of each row.
     */
    static final String[][] BANK_ANIMALS = {
        {"\u0623\u064A \u062D\u064A\u0648\u0627\u0646 \u0644\u0647 \u062E\u0631\u0637\u0648\u0645\u061F", "\u0627\u0644\u0641\u064A\u0644", "\u0627\u0644\u0623\u0633\u062F", "\u0627\u0644\u0642\u0637\u0629"},
        {"\u0623\u064A \u062D\u064A\u0648\u0627\u0646 \u064A\u0635\u0646\u0639 \u0627\u0644\u0639\u0633\u0644\u061F", "\u0627\u0644\u0646\u062D\u0644\u0629", "\u0627\u0644\u062D\u0635\u0627\u0646", "\u0627\u0644\u0628\u0637\u0629"},
        {"\u0623\u064A \u062D\u064A\u0648\u0627\u0646 \u0644\u0647 \u0631\u0642\u0628\u0629 \u0637\u0648\u064A\u0644\u0629\u061F", "\u0627\u0644\u0632\u0631\u0627\u0641\u0629", "\u0627\u0644\u0623\u0631\u0646\u0628", "\u0627\u0644\u0633\u0645\u0643\u0629"},
        {"\u0623\u064A \u062D\u064A\u0648\u0627\u0646 \u064A\u0639\u064A\u0634 \u0641\u064A \u0627\u0644\u0645\u0627\u0621\u061F", "\u0627\u0644\u0633\u0645\u0643\u0629", "\u0627\u0644\u062C\u0645\u0644", "\u0627\u0644\u0642\u0637\u0629"},
        {"\u0623\u064A \u062D\u064A\u0648\u0627\u0646 \u064A\u0642\u0648\u0644 \u0645\u0648\u0627\u0621\u061F", "\u0627\u0644\u0642\u0637\u0629", "\u0627\u0644\u0643\u0644\u0628", "\u0627\u0644\u0628\u0642\u0631\u0629"}
    };
    /**
     * Each row becomes one question, so the number of rows sets how many questions the game gets:
     * five here.
     */
    static final String[][] BANK_OPPOSITES = {
        {"\u0636\u062F \u0637\u0648\u064A\u0644", "\u0642\u0635\u064A\u0631", "\u0643\u0628\u064A\u0631", "\u0633\u0631\u064A\u0639"},
        {"\u0636\u062F \u0628\u0627\u0631\u062F", "\u0633\u0627\u062E\u0646", "\u0635\u063A\u064A\u0631", "\u0628\u0639\u064A\u062F"},
        {"\u0636\u062F \u0642\u0631\u064A\u0628", "\u0628\u0639\u064A\u062F", "\u062C\u0645\u064A\u0644", "\u062E\u0641\u064A\u0641"},
        {"\u0636\u062F \u0643\u0628\u064A\u0631", "\u0635\u063A\u064A\u0631", "\u062B\u0642\u064A\u0644", "\u0623\u0628\u064A\u0636"},
        {"\u0636\u062F \u0641\u0648\u0642", "\u062A\u062D\u062A", "\u0628\u062C\u0627\u0646\u0628", "\u0648\u0631\u0627\u0621"}
    };
    /**
     * Prompts mark the missing letter with an underscore, and the options are single letters.
     */
    static final String[][] BANK_SPELLING = {
        // Prompt, then the correct letter, then the distractors
        {"C_t (\u0642\u0637\u0629)", "a", "o", "e"},
        {"B_ok (\u0643\u062A\u0627\u0628)", "o", "a", "i"},
        {"S_n (\u0634\u0645\u0633)", "u", "a", "e"},
        {"D_g (\u0643\u0644\u0628)", "o", "a", "u"},
        {"C_r (\u0639\u0631\u0628\u064A\u0629)", "a", "e", "u"}
    };
    /**
     * Eight rows, so the space game gets eight questions.
     */
    static final String[][] BANK_SPACE = {
        {"\u0627\u0644\u0634\u0645\u0633 \u0625\u064A\u0647\u061F", "\u0646\u062C\u0645", "\u0643\u0648\u0643\u0628", "\u0642\u0645\u0631"},
        {"\u0627\u0644\u0623\u0631\u0636 \u0627\u0644\u0643\u0648\u0643\u0628 \u0631\u0642\u0645 \u0643\u0627\u0645 \u0645\u0646 \u0627\u0644\u0634\u0645\u0633\u061F", "\u0627\u0644\u062B\u0627\u0644\u062B", "\u0627\u0644\u0623\u0648\u0644", "\u0627\u0644\u062E\u0627\u0645\u0633"},
        {"\u0625\u064A\u0647 \u0627\u0633\u0645 \u0627\u0644\u0643\u0648\u0643\u0628 \u0627\u0644\u0623\u062D\u0645\u0631\u061F", "\u0627\u0644\u0645\u0631\u064A\u062E", "\u0632\u062D\u0644", "\u0639\u0637\u0627\u0631\u062F"},
        {"\u0623\u0643\u0628\u0631 \u0643\u0648\u0643\u0628 \u0641\u064A \u0627\u0644\u0645\u062C\u0645\u0648\u0639\u0629 \u0627\u0644\u0634\u0645\u0633\u064A\u0629\u061F", "\u0627\u0644\u0645\u0634\u062A\u0631\u064A", "\u0627\u0644\u0623\u0631\u0636", "\u0639\u0637\u0627\u0631\u062F"},
        {"\u0623\u064A \u0643\u0648\u0643\u0628 \u0645\u0634\u0647\u0648\u0631 \u0628\u062D\u0644\u0642\u0627\u062A\u0647\u061F", "\u0632\u062D\u0644", "\u0627\u0644\u0645\u0631\u064A\u062E", "\u0627\u0644\u0632\u0647\u0631\u0629"},
        {"\u0623\u0642\u0631\u0628 \u0643\u0648\u0643\u0628 \u0644\u0644\u0634\u0645\u0633\u061F", "\u0639\u0637\u0627\u0631\u062F", "\u0627\u0644\u0645\u0634\u062A\u0631\u064A", "\u0632\u062D\u0644"},
        {"\u0627\u0644\u0642\u0645\u0631 \u0628\u064A\u0644\u0641 \u062D\u0648\u0644 \u0625\u064A\u0647\u061F", "\u0627\u0644\u0623\u0631\u0636", "\u0627\u0644\u0645\u0631\u064A\u062E", "\u0627\u0644\u0634\u0645\u0633"},
        {"\u0641\u064A\u0646 \u0628\u062A\u0648\u062C\u062F \u0627\u0644\u0623\u0631\u0636\u061F", "\u0641\u064A \u0627\u0644\u0645\u062C\u0645\u0648\u0639\u0629 \u0627\u0644\u0634\u0645\u0633\u064A\u0629", "\u062C\u0648\u0647 \u0627\u0644\u0642\u0645\u0631", "\u0641\u064A \u0627\u0644\u0645\u0634\u062A\u0631\u064A"}
    };
    /**
     * Ten rows, the largest of these banks, so the geo game gets ten questions.
     */
    static final String[][] BANK_GEO = {
        {"\u0639\u0627\u0635\u0645\u0629 \u0645\u0635\u0631 \u0625\u064A\u0647\u061F", "\u0627\u0644\u0642\u0627\u0647\u0631\u0629", "\u0627\u0644\u0625\u0633\u0643\u0646\u062F\u0631\u064A\u0629", "\u0623\u0633\u0648\u0627\u0646"},
        {"\u0645\u0635\u0631 \u0641\u064A \u0642\u0627\u0631\u0629 \u0625\u064A\u0647\u061F", "\u0623\u0641\u0631\u064A\u0642\u064A\u0627", "\u0623\u0648\u0631\u0648\u0628\u0627", "\u0622\u0633\u064A\u0627"},
        {"\u0623\u0643\u0628\u0631 \u0642\u0627\u0631\u0627\u062A \u0627\u0644\u0639\u0627\u0644\u0645\u061F", "\u0622\u0633\u064A\u0627", "\u0623\u0641\u0631\u064A\u0642\u064A\u0627", "\u0623\u0633\u062A\u0631\u0627\u0644\u064A\u0627"},
        {"\u0623\u0643\u0628\u0631 \u0645\u062D\u064A\u0637 \u0641\u064A \u0627\u0644\u0639\u0627\u0644\u0645\u061F", "\u0627\u0644\u0647\u0627\u062F\u064A", "\u0627\u0644\u0623\u0637\u0644\u0633\u064A", "\u0627\u0644\u0647\u0646\u062F\u064A"},
        {"\u0623\u0637\u0648\u0644 \u0646\u0647\u0631 \u0641\u064A \u0623\u0641\u0631\u064A\u0642\u064A\u0627\u061F", "\u0627\u0644\u0646\u064A\u0644", "\u0627\u0644\u0623\u0645\u0627\u0632\u0648\u0646", "\u0627\u0644\u0641\u0631\u0627\u062A"},
        {"\u0639\u0627\u0635\u0645\u0629 \u0627\u0644\u0633\u0639\u0648\u062F\u064A\u0629\u061F", "\u0627\u0644\u0631\u064A\u0627\u0636", "\u062C\u062F\u0629", "\u0645\u0643\u0629"},
        {"\u0639\u0627\u0635\u0645\u0629 \u0641\u0631\u0646\u0633\u0627\u061F", "\u0628\u0627\u0631\u064A\u0633", "\u0631\u0648\u0645\u0627", "\u0645\u062F\u0631\u064A\u062F"},
        {"\u0639\u0627\u0635\u0645\u0629 \u0627\u0644\u064A\u0627\u0628\u0627\u0646\u061F", "\u0637\u0648\u0643\u064A\u0648", "\u0628\u0643\u064A\u0646", "\u0633\u064A\u0648\u0644"},
        {"\u0639\u0627\u0635\u0645\u0629 \u0627\u0644\u0645\u063A\u0631\u0628\u061F", "\u0627\u0644\u0631\u0628\u0627\u0637", "\u0627\u0644\u062F\u0627\u0631 \u0627\u0644\u0628\u064A\u0636\u0627\u0621", "\u0645\u0631\u0627\u0643\u0634"},
        {"\u0641\u064A\u0646 \u0628\u062A\u0642\u0639 \u0627\u0644\u0623\u0647\u0631\u0627\u0645\u0627\u062A\u061F", "\u0627\u0644\u062C\u064A\u0632\u0629", "\u0627\u0644\u0623\u0642\u0635\u0631", "\u0633\u064A\u0646\u0627\u0621"}
    };

    /** Builds questions from a non-math bank; the correct option is always first. */
    static Q[] bank(String gameId) {
        // An unknown id falls back to the colors bank instead of failing, while the generated
        // question ids and skill still use the id that was passed in.
        String[][] b;
        if ("space".equals(gameId)) b = BANK_SPACE;
        else if ("geo".equals(gameId)) b = BANK_GEO;
        else if ("colors".equals(gameId)) b = BANK_COLORS;
        else if ("animals".equals(gameId)) b = BANK_ANIMALS;
        else if ("opposites".equals(gameId)) b = BANK_OPPOSITES;
        else if ("spelling".equals(gameId)) b = BANK_SPELLING;
        else b = BANK_COLORS;
        // Rebuilt on every call with no cache, one question per row. A row with fewer than four
        // entries would throw ArrayIndexOutOfBoundsException.
        Q[] qs = new Q[b.length];
        for (int i = 0; i < b.length; i++) {
            String[] q = b[i];
            // Options are copied in row order and answer is 0, so the first listed option is the
            // correct one. The prompt doubles as speak, and hint and why are empty.
            qs[i] = new Q(gameId + i, q[0], q[0], "", new String[]{q[1], q[2], q[3]}, 0, "", "", gameId);
        }
        return qs;
    }

    /** Ensure the 3 options are unique (so answers never collapse to the same label). */
    static String[] distinct3(String[] opts) {
        // Tracks the labels already kept. opts[0], which holds the answer in math(), is added
        // first and never changed, so only the distractors can move. The array must hold at least
        // one entry.
        HashSet<String> seen = new HashSet<>();
        seen.add(opts[0]);
        // Each later option is bumped until it is new, then joins the seen set so that the options
        // after it avoid it too. Example: 5, 5, 6 becomes 5, 6, 7, because the second 5 bumps to 6
        // and the third then collides with it and bumps to 7.
        for (int i = 1; i < opts.length; i++) {
            String v = opts[i];
            // Caps the bumps at 60 per option. If an option is still equal to an earlier one after
            // that, it is kept as it stands.
            int guard = 0;
            while (seen.contains(v) && guard++ < 60) v = bump(v);
            // Writes back into the caller's array, which is also the array returned.
            opts[i] = v; seen.add(v);
        }
        return opts;
    }

    /** Nudge a distractor to be different: next integer, next hour, or else a trailing space. */
    static String bump(String v) {
        // Whole-number labels step up by one, so 12 becomes 13 and -3 becomes -2.
        // Integer.MAX_VALUE wraps to Integer.MIN_VALUE, as int arithmetic does.
        try { return String.valueOf(Integer.parseInt(v) + 1); }
        catch (Exception e) {
            // Reached only for labels that are not plain integers, such as the clock options.
            int c = v.indexOf(':');
            // c > 0 needs at least one character before the colon, so a label starting with ':'
            // goes straight to the trailing-space case.
            if (c > 0) {
                try {
                    int h = Integer.parseInt(v.substring(0, c));
                    // Advances the hour on a 12-hour dial and keeps the rest of the label, so 3:00
                    // becomes 4:00 and 12:00 becomes 1:00.
                    return (h % 12 + 1) + v.substring(c);
                } catch (Exception ignored) {}
            }
            // Last resort: appending a space makes the string unequal to the original, and
            // repeated bumps add one more space each time.
            return v + " ";
        }
    }

    /**
     * Generates ten questions for a math game from the branch that matches gameId. The correct
     * value always goes in opts[0], and answer is 0. Nothing is cached, but the seed depends only
     * on gameId and the clamped level, so each call rebuilds the same ten questions.
     */
    public static Q[] math(String gameId, int level) {
        // Levels outside 1..5 are clamped, so 0 plays as 1 and 9 plays as 5. The level widens the
        // number ranges in most branches below.
        int lv = Math.min(5, Math.max(1, level));
        Q[] qs = new Q[10];
        // The seed is (|hashCode| mod 97) * 31 + 7000 + lv * 13. Games whose hash leaves the same
        // remainder mod 97 share a sequence at equal levels.
        Lcg r = new Lcg(Math.abs(gameId.hashCode()) % 97 * 31 + 7000 + lv * 13);
        for (int n = 0; n < 10; n++) {
            String prompt;
            int a, b;
            String[] opts;
            if ("subtract".equals(gameId)) {
                // b is always larger than a, so the difference b - a is positive, from 1 to lv * 2
                // + 4. Example at level 1: a is 1..4 and the answer is 1..6.
                a = r.nextInt(lv + 3) + 1; b = a + 1 + r.nextInt(lv * 2 + 4);
                prompt = b + " \u2212 " + a + " = \u061F";
                // The distractors are one and two above the answer.
                int v = b - a; opts = new String[]{String.valueOf(v), String.valueOf(v + 1), String.valueOf(v + 2)};
            } else if ("multiply".equals(gameId)) {
                // Both factors run from 1 to lv * 2 + 2: 1..4 at level 1 and 1..12 at level 5.
                a = r.nextInt(lv * 2 + 2) + 1; b = r.nextInt(lv * 2 + 2) + 1;
                prompt = a + " \u00D7 " + b + " = \u061F";
                // Each distractor adds one factor to the product. When a equals b the two
                // distractors match and distinct3 bumps the second: 3 × 3 gives 9, 12, 12, shown
                // as 9, 12, 13.
                int v = a * b; opts = new String[]{String.valueOf(v), String.valueOf(a + v), String.valueOf(v + b)};
            } else if ("divide".equals(gameId)) {
                // The dividend is built as divisor times quotient, so the division is always
                // exact. a is the divisor (1..lv + 2) and b the quotient (1..lv * 2 + 2).
                a = r.nextInt(lv + 2) + 1; b = r.nextInt(lv * 2 + 2) + 1;
                int dividend = a * b;
                // Example: a = 3 and b = 4 ask 12 ÷ 3, with options 4, 5 and 6.
                prompt = dividend + " \u00F7 " + a + " = \u061F";
                opts = new String[]{String.valueOf(b), String.valueOf(b + 1), String.valueOf(b + 2)};
            } else if ("compare".equals(gameId)) {
                // Equal draws are split by raising b, so one number is always strictly bigger.
                a = r.nextInt(lv * 10 + 9) + 1; b = r.nextInt(lv * 10 + 9) + 1; if (a == b) b = a + 1;
                prompt = "\u0627\u062E\u062A\u0627\u0631 \u0627\u0644\u0639\u062F\u062F \u0627\u0644\u0623\u0643\u0628\u0631: " + a + " \u0648\u0644\u0627 " + b;
                int big = Math.max(a, b);
                // The options are the bigger number, the smaller one, and a value 1 to 3 above the
                // bigger one that does not appear in the prompt.
                opts = new String[]{String.valueOf(big), String.valueOf(Math.min(a, b)), String.valueOf(big + 1 + r.nextInt(3))};
            } else if ("pattern".equals(gameId)) {
                // a is the first term (1..5) and b the common step (1..lv + 2).
                a = r.nextInt(5) + 1; b = r.nextInt(lv + 2) + 1;
                // The prompt shows three terms and asks for the fourth, a + 3b. Example: a = 2 and
                // b = 3 show 2, 5, 8, the answer is 11, and the options are 11, 12 and 14.
                int s = a + b, t = s + b, next = t + b;
                prompt = a + "\u060C " + s + "\u060C " + t + "\u060C \u061F";
                // With a step of 1, next + 1 and next + b coincide, and distinct3 bumps the third
                // option.
                opts = new String[]{String.valueOf(next), String.valueOf(next + 1), String.valueOf(next + b)};
            } else if ("double".equals(gameId)) {
                // a is 1..lv * 5 + 5, and the distractors sit one above and one below the double.
                a = r.nextInt(lv * 5 + 5) + 1;
                prompt = "\u0636\u0639\u0641 \u0627\u0644\u0639\u062F\u062F " + a + " = \u061F";
                int d = a * 2; opts = new String[]{String.valueOf(d), String.valueOf(d + 1), String.valueOf(d - 1)};
            } else if ("half".equals(gameId)) {
                // Doubling a draw keeps a even, so its half is a whole number. Level 1 gives
                // 2..14.
                a = (r.nextInt(lv * 3 + 4) + 1) * 2;
                prompt = "\u0646\u0635\u0641 \u0627\u0644\u0639\u062F\u062F " + a + " = \u061F";
                int hh = a / 2; opts = new String[]{String.valueOf(hh), String.valueOf(hh + 1), String.valueOf(hh + 2)};
            } else if ("even".equals(gameId) || "odd".equals(gameId)) {
                // Neither parity branch uses lv: a is always an even number from 2 to 18.
                boolean wantEven = "even".equals(gameId);
                a = (r.nextInt(9) + 1) * 2;
                // distractors have the other parity than the answer e1
                int e1 = wantEven ? a : a - 1, e2 = wantEven ? a + 1 : a - 2, e3 = e1 + 5;
                prompt = wantEven ? "\u0627\u062E\u062A\u0627\u0631 \u0627\u0644\u0639\u062F\u062F \u0627\u0644\u0632\u0648\u062C\u064A" : "\u0627\u062E\u062A\u0627\u0631 \u0627\u0644\u0639\u062F\u062F \u0627\u0644\u0641\u0631\u062F\u064A";
                // Example: a = 6 gives 6, 7, 11 for even and 5, 4, 10 for odd. The odd case never
                // goes below 0, because a is at least 2.
                opts = new String[]{String.valueOf(e1), String.valueOf(e2), String.valueOf(e3)};
            } else if ("square".equals(gameId)) {
                // a is 1..lv * 2 + 3, and the distractors are the square plus and minus a, so a =
                // 1 shows 1, 2 and 0.
                a = r.nextInt(lv * 2 + 3) + 1;
                prompt = "\u0645\u0631\u0628\u0639 \u0627\u0644\u0639\u062F\u062F " + a + " = \u061F";
                int v = a * a; opts = new String[]{String.valueOf(v), String.valueOf(v + a), String.valueOf(v - a)};
            } else if ("tens".equals(gameId) || "units".equals(gameId)) {
                // a is a two-digit number from 11 to 98 at every level.
                boolean tens = "tens".equals(gameId); a = r.nextInt(88) + 11;
                // tens takes the tens digit (1..9) and units the ones digit (0..9). Example: 47
                // gives 4 for tens or 7 for units.
                int d = tens ? a / 10 : a % 10;
                prompt = (tens ? "\u0643\u0627\u0645 \u0639\u0634\u0631\u0629 \u0641\u064A \u0627\u0644\u0639\u062F\u062F " : "\u0643\u0627\u0645 \u0622\u062D\u0627\u062F \u0641\u064A \u0627\u0644\u0639\u062F\u062F ") + a + " \u061F";
                // The third option wraps past 9 with % 10, so a digit of 8 or 9 offers 0 or 1
                // rather than 10 or 11. It never equals d or d + 1.
                opts = new String[]{String.valueOf(d), String.valueOf(d + 1), String.valueOf((d + 2) % 10)};
            } else if ("perimeter".equals(gameId)) {
                // The side a is 1..lv * 3 + 3, and the options are 4a, 5a and a².
                a = r.nextInt(lv * 3 + 3) + 1;
                prompt = "\u0645\u062D\u064A\u0637 \u0645\u0631\u0628\u0639 \u0637\u0648\u0644 \u0636\u0644\u0639\u0647 " + a + " = \u061F";
                // At a = 4 the perimeter and a² are both 16, so distinct3 turns the third option
                // into 17.
                int p = a * 4; opts = new String[]{String.valueOf(p), String.valueOf(p + a), String.valueOf(a * a)};
            } else if ("area".equals(gameId)) {
                // Each side is 2..lv * 2 + 4. The distractors are the perimeter and the area plus
                // one side.
                a = r.nextInt(lv * 2 + 3) + 2; b = r.nextInt(lv * 2 + 3) + 2;
                prompt = "\u0645\u0633\u0627\u062D\u0629 \u0645\u0633\u062A\u0637\u064A\u0644 " + a + " \u00D7 " + b + " = \u061F";
                // At a = b = 4 the area and the perimeter both equal 16, so the perimeter option
                // is bumped to 17.
                int ar = a * b; opts = new String[]{String.valueOf(ar), String.valueOf((a + b) * 2), String.valueOf(ar + a)};
            } else if ("fraction".equals(gameId)) {
                // a is even, from 4 to 2 * (lv * 2 + 5), so its half is whole. The whole amount
                // itself serves as one distractor.
                a = (r.nextInt(lv * 2 + 4) + 2) * 2;
                prompt = "\u0646\u0635\u0641 \u0627\u0644\u0643\u0645\u064A\u0629 " + a + " = \u061F";
                int hh = a / 2; opts = new String[]{String.valueOf(hh), String.valueOf(hh + 1), String.valueOf(a)};
            } else if ("minutes".equals(gameId)) {
                // Hours are 1..lv + 3. The distractors use 30 and 100 minutes per hour in place of
                // 60.
                a = r.nextInt(lv + 3) + 1;
                prompt = a + " \u0633\u0627\u0639\u0629 = \u0643\u0627\u0645 \u062F\u0642\u064A\u0642\u0629\u061F";
                opts = new String[]{String.valueOf(a * 60), String.valueOf(a * 30), String.valueOf(a * 100)};
            } else if ("money".equals(gameId)) {
                // The amount held is 10..lv * 10 + 29, and the spend b is 1..a - 1, so the change
                // is always at least 1.
                a = r.nextInt(lv * 10 + 20) + 10; b = r.nextInt(Math.max(1, a - 1)) + 1;
                int ch = a - b;
                prompt = "\u0645\u0639\u0627\u0643 " + a + " \u062C\u0646\u064A\u0647 \u0648\u0635\u0631\u0641\u062A " + b + "\u060C \u0627\u0644\u0628\u0627\u0642\u064A\u061F";
                opts = new String[]{String.valueOf(ch), String.valueOf(ch + 1), String.valueOf(ch + 5)};
            } else if ("before".equals(gameId) || "after".equals(gameId)) {
                // a starts at 2, so the number before it is never below 1. The range is 2..lv * 10
                // + 21.
                a = r.nextInt(lv * 10 + 20) + 2; boolean bf = "before".equals(gameId);
                int ans = bf ? a - 1 : a + 1;
                prompt = (bf ? "\u0627\u0644\u0639\u062F\u062F \u0627\u0644\u0644\u064A \u0642\u0628\u0644 " : "\u0627\u0644\u0639\u062F\u062F \u0627\u0644\u0644\u064A \u0628\u0639\u062F ") + a + " \u061F";
                // The distractors are two steps in the same direction and the given number itself.
                opts = new String[]{String.valueOf(ans), String.valueOf(bf ? a - 2 : a + 2), String.valueOf(a)};
            } else {
                // clock: which hour comes one hour later
                int h = r.nextInt(11) + 1;
                // Reached for "clock" and for any id with no earlier branch. h is 1..11, so the
                // next hour is h + 1, and the wrap from 12 to 1 in h % 12 + 1 only shows in the
                // third option.
                int next = h % 12 + 1;
                prompt = "\u0627\u0644\u0633\u0627\u0639\u0629 " + h + ":00\u060C \u0628\u0639\u062F \u0633\u0627\u0639\u0629 \u062A\u0628\u0642\u0649\u061F";
                // With h from 1 to 11 the three hours always differ. Example: h = 11 gives 12:00,
                // 11:00 and 1:00.
                opts = new String[]{next + ":00", h + ":00", next % 12 + 1 + ":00"};
            }
            // distinct3 runs on every branch's options before they are stored. Since it never
            // changes opts[0], answer 0 still points at the correct value. Ids are gameId followed
            // by the question number 0..9.
            qs[n] = new Q(gameId + n, prompt, prompt, "", distinct3(opts), 0, "", "", gameId);
        }
        return qs;
    }

    /**
     * Questions for a game and level: races, topic banks, fixed banks, or generated math.
     */
    public static Q[] questions(String gameId, int level) {
        // The checks run in order and the first match wins, so an id that TopicBanks knows never
        // reaches the in-class banks or math().
        if ("raceHarakat".equals(gameId)) return harakat();
        // The level is clamped to 1..4 here, which keeps it inside the five cacheAdd slots that
        // addition() indexes directly.
        if ("raceAdd".equals(gameId)) return addition(Math.min(4, Math.max(1, level)));
        // topic games have their own banks in TopicBanks
        int topicIdx = TopicBanks.indexOf(gameId);
        // A negative index means the id is not a topic game, and routing continues below.
        if (topicIdx >= 0) return TopicBanks.bank(topicIdx);
        // These ids and the four on the next line all go to bank(), which picks the table by id.
        if ("space".equals(gameId) || "geo".equals(gameId)) return bank(gameId);
        if ("colors".equals(gameId) || "animals".equals(gameId) || "opposites".equals(gameId) || "spelling".equals(gameId)) return bank(gameId);
        // everything else: generated math questions scaled by level
        return math(gameId, level);
    }

    /**
     * Copies GAMES into a new ArrayList in table order. Callers may add or remove entries without
     * touching GAMES, but the Game objects themselves are shared and their fields are public.
     */
    public static List<Game> games() {
        List<Game> l = new ArrayList<>();
        for (Game g : GAMES) l.add(g);
        return l;
    }

    public static Game game(String id) {
        // A linear scan that returns the first id match, or null when none matches. A null id also
        // yields null, because equals(null) is false.
        for (Game g : GAMES) if (g.id.equals(id)) return g;
        return null;
    }

    public static ShopItem shop(String id) {
        // The same lookup as game(): the first match in SHOP order, or null.
        for (ShopItem item : SHOP) if (item.id.equals(id)) return item;
        return null;
    }

    /**
     * One catalogue entry. world holds a number from 1 to 12 that matches an id in WORLDS, and the
     * id is what questions() routes on.
     */
    public static class Game {
        public String id, nameAr, nameEn, descAr, descEn, skill, subject, icon;
        public int world, levels, ageMin, ageMax;
        public boolean d3;
        public Game(String id, String nameAr, String nameEn, String descAr, String descEn, String skill, String subject, String icon, int world, int levels, int ageMin, int ageMax, boolean d3) {
            this.id = id; this.nameAr = nameAr; this.nameEn = nameEn; this.descAr = descAr; this.descEn = descEn;
            this.skill = skill; this.subject = subject; this.icon = icon; this.world = world; this.levels = levels;
            this.ageMin = ageMin; this.ageMax = ageMax; this.d3 = d3;
        }
        /**
         * Only the exact string "en" selects the English text. Any other value, null included,
         * gives the Arabic one. desc() and the Ach and World lookups follow the same rule.
         */
        public String name(String lang) { return "en".equals(lang) ? nameEn : nameAr; }
        public String desc(String lang) { return "en".equals(lang) ? descEn : descAr; }
    }

    /**
     * The order here is the order games() returns. An id needs a match in questions() or a branch
     * in math() to get its own question type; otherwise math() serves clock questions. The topicN
     * entries are served by TopicBanks and each has a single level.
     */
    public static final Game[] GAMES = new Game[]{
        new Game("raceHarakat","\u0633\u0628\u0627\u0642 \u0627\u0644\u062D\u0631\u0643\u0627\u062A","Harakat race","\u0627\u0633\u062D\u0628 \u0627\u0644\u0639\u0631\u0628\u064A\u0629 \u0644\u0644\u0628\u0648\u0627\u0628\u0629 \u0627\u0644\u0644\u064A \u0639\u0644\u064A\u0647\u0627 \u0627\u0644\u062D\u0631\u0643\u0629 \u0627\u0644\u0635\u062D","Drive to the gate with the right haraka","harakat","arabic","car",1,4,5,12,true),
        new Game("raceAdd","\u0633\u0628\u0627\u0642 \u0627\u0644\u062C\u0645\u0639","Addition race","\u0627\u0633\u062D\u0628 \u0627\u0644\u0639\u0631\u0628\u064A\u0629 \u0644\u0644\u0628\u0648\u0627\u0628\u0629 \u0627\u0644\u0644\u064A \u0639\u0644\u064A\u0647\u0627 \u0646\u0627\u062A\u062C \u0627\u0644\u062C\u0645\u0639 \u0627\u0644\u0635\u062D","Drive to the gate with the right sum","addition","math","calc",1,4,5,12,true),
        new Game("subtract","\u062A\u062D\u062F\u064A \u0627\u0644\u0637\u0631\u062D","Subtraction","\u0628\u0648\u0627\u0628\u0627\u062A \u0627\u0644\u0637\u0631\u062D","Subtraction gates","subtract","math","calc",2,4,5,12,true),
        new Game("multiply","\u062C\u062F\u0648\u0644 \u0627\u0644\u0636\u0631\u0628","Times tables","\u0628\u0648\u0627\u0628\u0627\u062A \u0627\u0644\u0636\u0631\u0628","Multiplication gates","multiply","math","calc",2,4,6,12,true),
        new Game("divide","\u062A\u062D\u062F\u064A \u0627\u0644\u0642\u0633\u0645\u0629","Division","\u0628\u0648\u0627\u0628\u0627\u062A \u0627\u0644\u0642\u0633\u0645\u0629","Division gates","divide","math","calc",2,4,7,12,true),
        new Game("compare","\u0645\u0642\u0627\u0631\u0646\u0629 \u0627\u0644\u0623\u0639\u062F\u0627\u062F","Compare numbers","\u0627\u062E\u062A\u0627\u0631 \u0627\u0644\u0623\u0643\u0628\u0631","Pick the bigger number","compare","math","calc",2,4,5,12,true),
        new Game("pattern","\u0627\u0643\u062A\u0634\u0641 \u0627\u0644\u0646\u0645\u0637","Patterns","\u0643\u0645\u0651\u0644 \u0627\u0644\u0646\u0645\u0637","Continue the pattern","pattern","math","puzzle",2,4,6,12,true),
        new Game("colors","\u0639\u0627\u0644\u0645 \u0627\u0644\u0623\u0644\u0648\u0627\u0646","Colors","\u0627\u0639\u0631\u0641 \u0627\u0644\u0623\u0644\u0648\u0627\u0646","Know the colours","colors","art","art",4,3,3,8,true),
        new Game("animals","\u0639\u0627\u0644\u0645 \u0627\u0644\u062D\u064A\u0648\u0627\u0646\u0627\u062A","Animals","\u0627\u0639\u0631\u0641 \u0627\u0644\u062D\u064A\u0648\u0627\u0646\u0627\u062A","Know the animals","animals","science","science",4,3,3,8,true),
        new Game("opposites","\u0627\u0644\u0623\u0636\u062F\u0627\u062F","Opposites","\u0627\u062E\u062A\u0627\u0631 \u0627\u0644\u0636\u062F","Pick the opposite","opposites","arabic","letter",3,3,5,10,true),
        new Game("spelling","\u0623\u0643\u0645\u0644 \u0627\u0644\u0643\u0644\u0645\u0629","Spelling","\u062D\u0631\u0641 \u0646\u0627\u0642\u0635","Missing letter","spelling","english","letter",3,3,6,12,true),
        new Game("balloon","\u0635\u064A\u062F \u0627\u0644\u0628\u0627\u0644\u0648\u0646\u0627\u062A","Balloon pop","\u062F\u0648\u0633 \u0639\u0644\u0649 \u0627\u0644\u0628\u0627\u0644\u0648\u0646\u0627\u062A \u0642\u0628\u0644 \u0645\u0627 \u062A\u0647\u0631\u0628","Tap the balloons before they fly away","aim","preschool","balloon",7,2,3,7,false),
        new Game("reaction","\u0635\u064A\u062F \u0627\u0644\u0646\u062C\u0648\u0645","Star catch","\u062F\u0648\u0633 \u0639\u0644\u0649 \u0627\u0644\u0646\u062C\u0645\u0629 \u0628\u0633\u0631\u0639\u0629","Tap the star fast","reaction","space","star",11,2,4,12,false),
        new Game("space","\u0631\u062D\u0644\u0629 \u0627\u0644\u0641\u0636\u0627\u0621","Space trip","\u0627\u0639\u0631\u0641 \u0627\u0644\u0643\u0648\u0627\u0643\u0628 \u0648\u0627\u0644\u0634\u0645\u0633","Know the planets and the sun","space","science","rocket",11,2,5,12,true),
        new Game("geo","\u062D\u0648\u0644 \u0627\u0644\u0639\u0627\u0644\u0645","Around the world","\u0639\u0648\u0627\u0635\u0645 \u0648\u0642\u0627\u0631\u0627\u062A \u0648\u0628\u062D\u0627\u0631","Capitals, continents and seas","geo","geography","globe",12,2,6,12,true),
        new Game("pairs","\u0628\u0637\u0627\u0642\u0627\u062A \u0627\u0644\u0630\u0627\u0643\u0631\u0629","Memory pairs","\u0644\u0627\u0642\u064A \u0627\u0644\u0628\u0637\u0627\u0642\u0627\u062A \u0627\u0644\u0645\u062A\u0634\u0627\u0628\u0647\u0629","Find the matching pairs","memory","puzzles","puzzle",4,3,3,12,false),
        new Game("clock","\u0627\u0644\u0633\u0627\u0639\u0629 \u0627\u0644\u0630\u0643\u064A\u0629","Clock","\u0627\u0642\u0631\u0623 \u0627\u0644\u0633\u0627\u0639\u0629","Read the clock","clock","math","clock",2,3,6,12,true),
        // ===== topic games, backed by TopicBanks =====
        new Game("topic1","الحروف المتشابهة","الحروف المتشابهة","أسئلة الحروف المتشابهة","الحروف المتشابهة questions","arabic","arabic","letter",3,1,5,12,true),
        new Game("topic2","المد بالألف","المد بالألف","أسئلة المد بالألف","المد بالألف questions","arabic","arabic","letter",3,1,5,12,true),
        new Game("topic3","المد بالواو","المد بالواو","أسئلة المد بالواو","المد بالواو questions","arabic","arabic","letter",3,1,5,12,true),
        new Game("topic4","المد بالياء","المد بالياء","أسئلة المد بالياء","المد بالياء questions","arabic","arabic","letter",3,1,5,12,true),
        new Game("topic5","المفرد","المفرد","أسئلة المفرد","المفرد questions","arabic","arabic","letter",3,1,5,12,true),
        new Game("topic6","المثنى","المثنى","أسئلة المثنى","المثنى questions","arabic","arabic","letter",3,1,5,12,true),
        new Game("topic7","أسماء الإشارة","أسماء الإشارة","أسئلة أسماء الإشارة","أسماء الإشارة questions","arabic","arabic","letter",3,1,5,12,true),
        new Game("topic8","الضمائر","الضمائر","أسئلة الضمائر","الضمائر questions","arabic","arabic","letter",3,1,5,12,true),
        new Game("topic9","الأفعال","الأفعال","أسئلة الأفعال","الأفعال questions","arabic","arabic","letter",3,1,5,12,true),
        new Game("topic10","حروف الجر","حروف الجر","أسئلة حروف الجر","حروف الجر questions","arabic","arabic","letter",3,1,5,12,true),
        new Game("topic11","الألوان الإنجليزية","الألوان الإنجليزية","أسئلة الألوان الإنجليزية","الألوان الإنجليزية questions","english","english","letter",3,1,5,12,true),
        new Game("topic12","الحيوانات الإنجليزية","الحيوانات الإنجليزية","أسئلة الحيوانات الإنجليزية","الحيوانات الإنجليزية questions","english","english","letter",3,1,5,12,true),
        new Game("topic13","أفراد الأسرة","أفراد الأسرة","أسئلة أفراد الأسرة","أفراد الأسرة questions","english","english","letter",3,1,5,12,true),
        new Game("topic14","أدوات المدرسة","أدوات المدرسة","أسئلة أدوات المدرسة","أدوات المدرسة questions","english","english","letter",3,1,5,12,true),
        new Game("topic15","أفعال يومية","أفعال يومية","أسئلة أفعال يومية","أفعال يومية questions","english","english","letter",3,1,5,12,true),
        new Game("topic16","الأرقام الإنجليزية","الأرقام الإنجليزية","أسئلة الأرقام الإنجليزية","الأرقام الإنجليزية questions","english","english","letter",3,1,5,12,true),
        new Game("topic17","الأماكن","الأماكن","أسئلة الأماكن","الأماكن questions","english","english","letter",3,1,5,12,true),
        new Game("topic18","الملابس","الملابس","أسئلة الملابس","الملابس questions","english","english","letter",3,1,5,12,true),
        new Game("topic19","الطقس بالإنجليزية","الطقس بالإنجليزية","أسئلة الطقس بالإنجليزية","الطقس بالإنجليزية questions","english","english","letter",3,1,5,12,true),
        new Game("topic20","حروف الجر الإنجليزية","حروف الجر الإنجليزية","أسئلة حروف الجر الإنجليزية","حروف الجر الإنجليزية questions","english","english","letter",3,1,5,12,true),
        new Game("topic21","الحواس الخمس","الحواس الخمس","أسئلة الحواس الخمس","الحواس الخمس questions","science","science","science",4,1,5,12,true),
        new Game("topic22","حالات المادة","حالات المادة","أسئلة حالات المادة","حالات المادة questions","science","science","science",4,1,5,12,true),
        new Game("topic23","مصادر الطاقة","مصادر الطاقة","أسئلة مصادر الطاقة","مصادر الطاقة questions","science","science","science",4,1,5,12,true),
        new Game("topic24","النباتات","النباتات","أسئلة النباتات","النباتات questions","science","science","science",4,1,5,12,true),
        new Game("topic25","التغذية","التغذية","أسئلة التغذية","التغذية questions","science","science","science",4,1,5,12,true),
        new Game("topic26","الضوء","الضوء","أسئلة الضوء","الضوء questions","science","science","science",4,1,5,12,true),
        new Game("topic27","الصوت","الصوت","أسئلة الصوت","الصوت questions","science","science","science",4,1,5,12,true),
        new Game("topic28","الحشرات","الحشرات","أسئلة الحشرات","الحشرات questions","science","science","science",4,1,5,12,true),
        new Game("topic29","الموائل","الموائل","أسئلة الموائل","الموائل questions","science","science","science",4,1,5,12,true),
        new Game("topic30","الجاذبية","الجاذبية","أسئلة الجاذبية","الجاذبية questions","science","science","science",4,1,5,12,true),
        new Game("topic31","الكواكب","الكواكب","أسئلة الكواكب","الكواكب questions","space","space","rocket",3,1,5,12,true),
        new Game("topic32","القمر","القمر","أسئلة القمر","القمر questions","space","space","rocket",3,1,5,12,true),
        new Game("topic33","الليل والنهار","الليل والنهار","أسئلة الليل والنهار","الليل والنهار questions","space","space","rocket",3,1,5,12,true),
        new Game("topic34","رواد الفضاء","رواد الفضاء","أسئلة رواد الفضاء","رواد الفضاء questions","space","space","rocket",3,1,5,12,true),
        new Game("topic35","القارات","القارات","أسئلة القارات","القارات questions","geography","geography","star",3,1,5,12,true),
        new Game("topic36","عواصم عربية","عواصم عربية","أسئلة عواصم عربية","عواصم عربية questions","geography","geography","star",3,1,5,12,true),
        new Game("topic37","الاتجاهات","الاتجاهات","أسئلة الاتجاهات","الاتجاهات questions","geography","geography","star",3,1,5,12,true),
        new Game("topic38","التضاريس","التضاريس","أسئلة التضاريس","التضاريس questions","geography","geography","star",3,1,5,12,true),
        new Game("topic39","النظافة","النظافة","أسئلة النظافة","النظافة questions","preschool","preschool","star",3,1,5,12,true),
        new Game("topic40","السلامة المرورية","السلامة المرورية","أسئلة السلامة المرورية","السلامة المرورية questions","preschool","preschool","star",3,1,5,12,true),
        new Game("topic41","المشاعر","المشاعر","أسئلة المشاعر","المشاعر questions","preschool","preschool","star",3,1,5,12,true),
        new Game("topic42","ترتيب اليوم","ترتيب اليوم","أسئلة ترتيب اليوم","ترتيب اليوم questions","preschool","preschool","star",3,1,5,12,true),
        new Game("topic43","أدوات المطبخ","أدوات المطبخ","أسئلة أدوات المطبخ","أدوات المطبخ questions","preschool","preschool","star",3,1,5,12,true),
        new Game("topic44","المهن","المهن","أسئلة المهن","المهن questions","preschool","preschool","star",3,1,5,12,true),
        new Game("topic45","مزج الألوان","مزج الألوان","أسئلة مزج الألوان","مزج الألوان questions","art","art","art",3,1,5,12,true),
        new Game("topic46","الأشكال الهندسية","الأشكال الهندسية","أسئلة الأشكال الهندسية","الأشكال الهندسية questions","art","art","art",3,1,5,12,true),
        new Game("topic47","الألعاب الرياضية","الألعاب الرياضية","أسئلة الألعاب الرياضية","الألعاب الرياضية questions","sports","sports","target",3,1,5,12,true),
        new Game("topic48","اللياقة","اللياقة","أسئلة اللياقة","اللياقة questions","sports","sports","target",3,1,5,12,true),
        new Game("topic49","التصنيف","التصنيف","أسئلة التصنيف","التصنيف questions","puzzles","puzzles","puzzle",5,1,5,12,true),
        new Game("topic50","العلاقات","العلاقات","أسئلة العلاقات","العلاقات questions","puzzles","puzzles","puzzle",5,1,5,12,true),
        new Game("double","\u0636\u0639\u0641 \u0627\u0644\u0639\u062F\u062F","Double","\u0628\u0648\u0627\u0628\u0627\u062A \u0636\u0639\u0641 \u0627\u0644\u0639\u062F\u062F","Double gates","double","math","calc",2,3,6,12,true),
        new Game("half","\u0646\u0635\u0641 \u0627\u0644\u0639\u062F\u062F","Half","\u0628\u0648\u0627\u0628\u0627\u062A \u0646\u0635\u0641 \u0627\u0644\u0639\u062F\u062F","Half gates","half","math","calc",2,3,6,12,true),
        new Game("even","\u0627\u0644\u0623\u0639\u062F\u0627\u062F \u0627\u0644\u0632\u0648\u062C\u064A\u0629","Even numbers","\u0628\u0648\u0627\u0628\u0627\u062A \u0627\u0644\u0623\u0639\u062F\u0627\u062F \u0627\u0644\u0632\u0648\u062C\u064A\u0629","Even numbers gates","even","math","calc",2,3,6,12,true),
        new Game("odd","\u0627\u0644\u0623\u0639\u062F\u0627\u062F \u0627\u0644\u0641\u0631\u062F\u064A\u0629","Odd numbers","\u0628\u0648\u0627\u0628\u0627\u062A \u0627\u0644\u0623\u0639\u062F\u0627\u062F \u0627\u0644\u0641\u0631\u062F\u064A\u0629","Odd numbers gates","odd","math","calc",2,3,6,12,true),
        new Game("square","\u0645\u0631\u0628\u0639 \u0627\u0644\u0639\u062F\u062F","Squares","\u0628\u0648\u0627\u0628\u0627\u062A \u0645\u0631\u0628\u0639 \u0627\u0644\u0639\u062F\u062F","Squares gates","square","math","calc",2,3,6,12,true),
        new Game("tens","\u0627\u0644\u0639\u0634\u0631\u0627\u062A","Tens","\u0628\u0648\u0627\u0628\u0627\u062A \u0627\u0644\u0639\u0634\u0631\u0627\u062A","Tens gates","tens","math","calc",2,3,6,12,true),
        new Game("units","\u0627\u0644\u0622\u062D\u0627\u062F","Units","\u0628\u0648\u0627\u0628\u0627\u062A \u0627\u0644\u0622\u062D\u0627\u062F","Units gates","units","math","calc",2,3,6,12,true),
        new Game("perimeter","\u0645\u062D\u064A\u0637 \u0627\u0644\u0645\u0631\u0628\u0639","Perimeter","\u0628\u0648\u0627\u0628\u0627\u062A \u0645\u062D\u064A\u0637 \u0627\u0644\u0645\u0631\u0628\u0639","Perimeter gates","perimeter","math","calc",2,3,6,12,true),
        new Game("area","\u0645\u0633\u0627\u062D\u0629 \u0627\u0644\u0645\u0633\u062A\u0637\u064A\u0644","Area","\u0628\u0648\u0627\u0628\u0627\u062A \u0645\u0633\u0627\u062D\u0629 \u0627\u0644\u0645\u0633\u062A\u0637\u064A\u0644","Area gates","area","math","calc",2,3,6,12,true),
        new Game("fraction","\u0646\u0635\u0641 \u0627\u0644\u0643\u0645\u064A\u0629","Half a quantity","\u0628\u0648\u0627\u0628\u0627\u062A \u0646\u0635\u0641 \u0627\u0644\u0643\u0645\u064A\u0629","Half a quantity gates","fraction","math","calc",2,3,6,12,true),
        new Game("minutes","\u0627\u0644\u062F\u0642\u0627\u0626\u0642 \u0648\u0627\u0644\u0633\u0627\u0639\u0627\u062A","Minutes and hours","\u0628\u0648\u0627\u0628\u0627\u062A \u0627\u0644\u062F\u0642\u0627\u0626\u0642 \u0648\u0627\u0644\u0633\u0627\u0639\u0627\u062A","Minutes and hours gates","minutes","math","calc",2,3,6,12,true),
        new Game("money","\u062D\u0633\u0627\u0628 \u0627\u0644\u0628\u0627\u0642\u064A","Change","\u0628\u0648\u0627\u0628\u0627\u062A \u062D\u0633\u0627\u0628 \u0627\u0644\u0628\u0627\u0642\u064A","Change gates","money","math","calc",2,3,6,12,true),
        new Game("before","\u0627\u0644\u0639\u062F\u062F \u0627\u0644\u0633\u0627\u0628\u0642","Before","\u0628\u0648\u0627\u0628\u0627\u062A \u0627\u0644\u0639\u062F\u062F \u0627\u0644\u0633\u0627\u0628\u0642","Before gates","before","math","calc",2,3,6,12,true),
        new Game("after","\u0627\u0644\u0639\u062F\u062F \u0627\u0644\u062A\u0627\u0644\u064A","After","\u0628\u0648\u0627\u0628\u0627\u062A \u0627\u0644\u0639\u062F\u062F \u0627\u0644\u062A\u0627\u0644\u064A","After gates","after","math","calc",2,3,6,12,true),
    };

    // ===== Achievements, Worlds, Shop =====
    public static class Ach { public String id, icon, titleAr, titleEn, descAr, descEn; public int coins;
        /**
         * Achievement record. coins is an integer per achievement, from 50 to 250 in the table
         * below.
         */
        public Ach(String id, String icon, String titleAr, String titleEn, String descAr, String descEn, int coins) {
            this.id=id; this.icon=icon; this.titleAr=titleAr; this.titleEn=titleEn; this.descAr=descAr; this.descEn=descEn; this.coins=coins;
        }
        public String title(String l) { return "en".equals(l)?titleEn:titleAr; }
        public String desc(String l) { return "en".equals(l)?descEn:descAr; }
    }
    /**
     * Twelve achievements with distinct ids, listed in a fixed order.
     */
    public static final Ach[] ACHS = {
        new Ach("first","star","\u0623\u0648\u0644 \u0644\u0639\u0628\u0629","First game","\u0627\u0644\u0639\u0628 \u0623\u0648\u0644 \u0644\u0639\u0628\u0629 \u0643\u0627\u0645\u0644\u0629","Finish your first game",50),
        new Ach("ten","cards","10 \u0623\u0644\u0639\u0627\u0628","10 games","\u0627\u0644\u0639\u0628 10 \u0623\u0644\u0639\u0627\u0628","Play 10 games",100),
        new Ach("c50","check","50 \u0625\u062C\u0627\u0628\u0629 \u0635\u062D","50 correct","\u062C\u0627\u0648\u0628 50 \u0625\u062C\u0627\u0628\u0629 \u0635\u062D\u064A\u062D\u0629","Answer 50 questions right",80),
        new Ach("c200","target","200 \u0625\u062C\u0627\u0628\u0629 \u0635\u062D","200 correct","\u062C\u0627\u0648\u0628 200 \u0625\u062C\u0627\u0628\u0629 \u0635\u062D\u064A\u062D\u0629","Answer 200 questions right",200),
        new Ach("star3","star","3 \u0646\u062C\u0648\u0645","3 stars","\u062E\u062F 3 \u0646\u062C\u0648\u0645 \u0641\u064A \u0645\u0631\u062D\u0644\u0629","Get 3 stars in a level",60),
        new Ach("lvl5","flag","5 \u0645\u0631\u0627\u062D\u0644","5 levels","\u062E\u0644\u0651\u0635 5 \u0645\u0631\u0627\u062D\u0644","Finish 5 levels",120),
        new Ach("mem3","cards","\u0628\u0637\u0644 \u0627\u0644\u0630\u0627\u0643\u0631\u0629","Memory master","\u062E\u0644\u0651\u0635 \u062A\u062D\u062F\u064A \u0627\u0644\u0630\u0627\u0643\u0631\u0629 \u0645\u0633\u062A\u0648\u0649 3","Finish memory level 3",150),
        new Ach("perfect","gem","\u0645\u0646 \u063A\u064A\u0631 \u063A\u0644\u0637\u0629","No mistakes","\u062E\u0644\u0651\u0635 \u0645\u0631\u062D\u0644\u0629 \u0643\u0627\u0645\u0644\u0629 \u0645\u0646 \u063A\u064A\u0631 \u0648\u0644\u0627 \u063A\u0644\u0637\u0629","Finish a level with zero mistakes",150),
        new Ach("race3","car","\u0633\u0648\u0627\u0642 \u0645\u062D\u062A\u0631\u0641","Pro driver","\u062E\u0644\u0651\u0635 \u0633\u0628\u0627\u0642 \u0645\u0633\u062A\u0648\u0649 3","Finish race level 3",150),
        new Ach("shape3","shapes","\u0639\u064A\u0646 \u0633\u0631\u064A\u0639\u0629","Sharp eye","\u062E\u0644\u0651\u0635 \u0645\u0637\u0627\u0628\u0642\u0629 \u0627\u0644\u0623\u0634\u0643\u0627\u0644 \u0645\u0633\u062A\u0648\u0649 3","Finish shape matching level 3",150),
        new Ach("bal3","balloon","\u0642\u0646\u0627\u0635 \u0627\u0644\u0628\u0627\u0644\u0648\u0646\u0627\u062A","Balloon sniper","\u062E\u0644\u0651\u0635 \u0641\u0631\u0642\u0639\u0629 \u0627\u0644\u0628\u0627\u0644\u0648\u0646\u0627\u062A \u0645\u0633\u062A\u0648\u0649 3","Finish balloon pop level 3",150),
        new Ach("coin1k","coin","\u0623\u0644\u0641 \u0639\u0645\u0644\u0629","A thousand coins","\u0627\u062C\u0645\u0639 1000 \u0639\u0645\u0644\u0629","Earn 1000 coins",250),
    };

    /**
     * World record. id is the number that Game.world refers to, color is a #RRGGBB hex string, and
     * planned is an integer from 10 to 25 in the table below.
     */
    public static class World { public int id; public String nameAr, nameEn, icon, color; public int planned;
        public World(int id, String nameAr, String nameEn, String icon, String color, int planned) {
            this.id=id; this.nameAr=nameAr; this.nameEn=nameEn; this.icon=icon; this.color=color; this.planned=planned;
        }
        public String name(String l) { return "en".equals(l)?nameEn:nameAr; }
    }
    /**
     * Ids run from 1 to 12 in order, so WORLDS[id - 1] is the world with that id.
     */
    public static final World[] WORLDS = {
        new World(1,"\u0645\u062F\u064A\u0646\u0629 \u0627\u0644\u0633\u0628\u0627\u0642\u0627\u062A","Racing city","car","#FF914D",15),
        new World(2,"\u062C\u0632\u064A\u0631\u0629 \u0627\u0644\u0631\u064A\u0627\u0636\u064A\u0627\u062A","Maths island","calc","#42B9FF",20),
        new World(3,"\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0644\u063A\u0629 \u0627\u0644\u0639\u0631\u0628\u064A\u0629","Arabic kingdom","letter","#16D9C4",20),
        new World(4,"\u0645\u062F\u064A\u0646\u0629 \u0627\u0644\u0625\u0646\u062C\u0644\u064A\u0632\u064A\u0629","English city","globe","#8055E8",20),
        new World(5,"\u0645\u062E\u062A\u0628\u0631 \u0627\u0644\u0639\u0644\u0648\u0645","Science lab","puzzle","#38D67A",15),
        new World(6,"\u062C\u0632\u064A\u0631\u0629 \u0627\u0644\u0630\u0643\u0627\u0621 \u0648\u0627\u0644\u0623\u0644\u063A\u0627\u0632","Puzzle island","target","#FFC83D",20),
        new World(7,"\u0645\u062F\u064A\u0646\u0629 \u0627\u0644\u0635\u063A\u0627\u0631","Little ones city","balloon","#FF5A6E",25),
        new World(8,"\u0639\u0627\u0644\u0645 \u0627\u0644\u0645\u063A\u0627\u0645\u0631\u0627\u062A","Adventure world","rocket","#FFC83D",15),
        new World(9,"\u0639\u0627\u0644\u0645 \u0627\u0644\u0625\u0628\u062F\u0627\u0639","Creation world","palette","#16D9C4",10),
        new World(10,"\u0627\u0644\u0645\u062F\u064A\u0646\u0629 \u0627\u0644\u0631\u064A\u0627\u0636\u064A\u0629","Sports city","trophy","#42B9FF",10),
        new World(11,"\u0645\u062F\u064A\u0646\u0629 \u0627\u0644\u0641\u0636\u0627\u0621","Space city","rocket","#8055E8",10),
        new World(12,"\u062D\u0648\u0644 \u0627\u0644\u0639\u0627\u0644\u0645","Around the world","globe","#16D9C4",10),
    };

    /**
     * Shop entry. kind is hat, color or icon in the table below, and price is an integer that is 0
     * for the teal colour.
     */
    public static class ShopItem { public String id, kind, icon, color; public int price;
        public ShopItem(String id, String kind, String icon, String color, int price) {
            this.id=id; this.kind=kind; this.icon=icon; this.color=color; this.price=price;
        }
    }
    /**
     * Colour items carry a null icon, so code that reads icon must allow null when kind is color.
     * Ids are unique, which matters because shop() returns only the first match.
     */
    public static final ShopItem[] SHOP = {
        new ShopItem("hat_crown","hat","crown","#FFC83D",300),
        new ShopItem("hat_cap","hat","flag","#FF914D",120),
        new ShopItem("hat_rocket","hat","rocket","#42B9FF",220),
        new ShopItem("hat_star","hat","star","#FFC83D",80),
        new ShopItem("col_teal","color",null,"#16D9C4",0),
        new ShopItem("col_purple","color",null,"#8055E8",60),
        new ShopItem("col_orange","color",null,"#FF914D",60),
        new ShopItem("col_sky","color",null,"#42B9FF",60),
        new ShopItem("col_gold","color",null,"#FFC83D",90),
        new ShopItem("ico_car","icon","car","#FF914D",40),
        new ShopItem("ico_rocket","icon","rocket","#42B9FF",70),
        new ShopItem("ico_crown","icon","crown","#FFC83D",100),
        new ShopItem("ico_puzzle","icon","puzzle","#8055E8",70),
        new ShopItem("ico_target","icon","target","#16D9C4",70),
    };

    /**
     * Eight icon names here and eight colour codes on the next line, so the two arrays have the
     * same length.
     */
    public static final String[] AVATAR_ICONS = {"star","car","rocket","crown","puzzle","target","heart","balloon"};
    public static final String[] AVATAR_COLORS = {"#16D9C4","#FF914D","#42B9FF","#FFC83D","#8055E8","#38D67A","#FF5A6E","#F2E9FF"};
}
