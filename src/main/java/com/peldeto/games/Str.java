/*
 * Holds every user-facing text of the app as an Arabic and English pair under a short string key,
 * filled once when the class is initialised. Callers fetch text with s, which picks one side of
 * the pair by a language code. They can also use f, which does the same and then runs the result
 * through String.format for entries that carry %d placeholders. The table is written through p
 * during static initialisation and only read afterwards, so every lookup sees the same fixed set
 * of pairs.
 */
package com.peldeto.games;

import java.util.HashMap;

/**
 * All UI strings, Arabic and English.
 */
public class Str {

    /**
     * Maps each key to a two-element array where index 0 is the Arabic text and index 1 the
     * English text, and s relies on that order. The field must stay declared above the static
     * block. Java runs static initialisers in textual order, so otherwise p would write into a
     * still-null map and throw NullPointerException while the class loads.
     */
    static final HashMap<String, String[]> M = new HashMap<String, String[]>();

    static {
        // app and navigation
        p("app", "سيلو جيمز", "SELO GAMES");
        p("tagline", "العب، تعلم، اكتشف، أبدع", "Play, learn, discover, create");
        p("home", "الرئيسية", "Home");
        p("games", "كل الألعاب", "All games");
        p("worlds", "العوالم", "Worlds");
        p("challenges", "التحديات", "Challenges");
        p("rewards", "الجوائز", "Rewards");
        p("shop", "المتجر", "Shop");
        p("me", "حسابي", "Profile");
        p("settings", "الإعدادات", "Settings");

        // common labels and buttons
        p("level", "المستوى", "Level");
        p("stars", "نجوم", "Stars");
        p("gems", "جواهر", "Gems");
        p("coins", "عملات", "Coins");
        p("xp", "خبرة", "XP");
        p("play", "العب", "Play");
        p("playNow", "العب الآن", "Play now");
        p("soon", "قريباً", "Soon");
        p("back", "رجوع", "Back");
        p("close", "إغلاق", "Close");
        p("next", "التالي", "Next");
        p("skip", "تخطي", "Skip");
        p("save", "حفظ", "Save");
        p("cancel", "إلغاء", "Cancel");
        p("done", "تم", "Done");
        p("ok", "حسناً", "OK");

        // results
        p("again", "العب تاني", "Play again");
        p("levelNext", "المرحلة التالية", "Next level");
        p("homeBtn", "الرئيسية", "Home");

        // home
        p("continue", "كمّل اللعب", "Continue");
        p("newGames", "ألعاب جديدة", "New games");
        p("forYou", "مناسب لمستواك", "For your level");
        p("dailyChal", "تحدي اليوم", "Daily challenge");
        p("lastAch", "آخر الإنجازات", "Latest achievement");

        // daily challenge
        p("dailyGoal", "الهدف", "Goal");
        p("dailyReward", "المكافأة", "Reward");
        p("dailyDone", "خلصت تحدي النهارده", "Done for today");
        p("dailySub", "تحدي جديد كل يوم، ومكافأة زيادة لما تخلّصه", "A new challenge every day, bonus when you finish");

        // stats
        p("weekly", "أفضل نتائجك", "Your best scores");
        p("bestScore", "أفضل نتيجة", "Best");
        p("noData", "لسه مفيش نتائج", "No results yet");
        p("result", "النتيجة", "Result");
        p("yourScore", "نتيجتك", "Your score");
        p("answers", "إجابات صح", "Correct");
        p("attempts", "محاولات", "Attempts");
        p("newAch", "إنجاز جديد", "New achievement");

        // levelling
        p("levelUp", "طلعت مستوى جديد!", "New level!");
        p("skillTrained", "المهارة", "Skill");

        // achievements
        p("ach", "الإنجازات", "Achievements");
        p("lockedAch", "لسه", "Locked");

        // shop
        p("shopSub", "كل حاجة هنا بالعملات اللي كسبتها من اللعب. مفيش فلوس حقيقية ومفيش إعلانات", "Everything uses coins you earned by playing. No real money, no ads");
        p("hats", "طواقي", "Hats");
        p("colors", "ألوان", "Colours");
        p("avatars", "أشكال", "Looks");
        p("buy", "اشتري", "Buy");
        p("equip", "البس", "Equip");
        p("equipped", "متلبّس", "Equipped");
        p("notEnough", "عملاتك مش كفاية", "Not enough coins");

        // me
        p("profileSub", "ده ملفك: مستواك ونجومك وأحسن نتائجك", "Your file: level, stars and best scores");
        p("playedGames", "ألعاب لعبتها", "Games played");
        p("totalCorrect", "إجابات صح", "Correct answers");
        p("playTime", "وقت اللعب", "Play time");
        p("streak", "أيام متتابعة", "Day streak");
        p("skills", "المهارات", "Skills");
        p("strong", "قوي", "Strong");
        p("practice", "محتاج تدريب", "Needs practice");

        // children (profiles)
        p("switchChild", "غيّر اللاعب", "Switch player");
        p("addChild", "أضف طفل", "Add child");
        p("chooseChild", "اختار اللاعب", "Choose player");
        p("childName", "اسم الطفل", "Child name");

        // parent menu
        p("parent", "ولي الأمر", "Parent");
        p("parentGate", "منطقة ولي الأمر", "Parent area");
        p("parentGateSub", "سؤال للكبار بس", "For grown ups only");
        // This entry expects two integer arguments and has to be read through f. Fetched with s
        // alone, it returns the text with both %d markers still in it. For example, f("gateQ",
        // "en", 6, 7) yields "What is 6 × 7?".
        p("gateQ", "اكتب ناتج %d × %d", "What is %d × %d?");
        p("gateWrong", "الإجابة غلط، جرّب تاني", "Wrong answer, try again");
        p("gateEnter", "دخول", "Enter");
        p("children", "الأطفال", "Children");
        p("reports", "التقارير", "Reports");
        p("limits", "وقت اللعب", "Play time");
        p("sound", "الأصوات", "Sound");
        p("hideGames", "إخفاء ألعاب", "Hide games");
        p("dataTab", "البيانات", "Data");
        p("exportReport", "تصدير تقرير", "Export report");
        p("resetProgress", "إعادة ضبط التقدم", "Reset progress");
        p("deleteChild", "حذف بيانات الطفل", "Delete child data");
        p("resetAsk", "هتمسح كل التقدم والنجوم والعملات للطفل ده. متأكد؟", "This erases all progress, stars and coins for this child. Sure?");
        p("deleteAsk", "هتمسح ملف الطفل ده وكل بياناته نهائي. متأكد؟", "This deletes the child profile and all its data. Sure?");
        p("weeklyReport", "تقرير آخر 7 أيام", "Last 7 days");
        p("avgTime", "متوسط وقت اللعب اليومي", "Average per day");
        p("gamesCompleted", "مراحل خلّصها", "Levels finished");
        p("strength", "نقاط القوة", "Strengths");
        p("needsWork", "محتاج دعم", "Needs support");
        p("noLimit", "من غير حد", "No limit");
        p("minutes", "دقيقة", "min");
        p("limitOn", "تحديد وقت يومي", "Daily time limit");
        p("noDownloads", "الإصدار ده كله جوّه التطبيق، مفيش تنزيل محتوى خارجي", "Everything ships inside the app, no external downloads");
        p("contentDownload", "تنزيل محتوى", "Content downloads");
        p("parentOnlyNote", "التقارير دي أرقام عن اللعب، مش تشخيص تعليمي أو نفسي", "These are play numbers, not an educational or psychological assessment");

        // settings
        p("language", "اللغة", "Language");
        p("sfx", "المؤثرات الصوتية", "Sound effects");
        p("voice", "التعليق الصوتي", "Voice over");
        p("music", "الموسيقى", "Music");
        p("speechRate", "سرعة الكلام", "Speech rate");
        p("reduceMotion", "تقليل الحركة", "Reduce motion");
        p("haptics", "اهتزاز خفيف", "Light vibration");
        p("bigText", "نص كبير", "Big text");
        p("quiet", "وضع هادي", "Quiet mode");
        p("about", "عن التطبيق", "About");
        p("version", "الإصدار", "Version");
        p("aboutBody", "سيلو جيمز تطبيق ألعاب تعليمية للأطفال. كل المحتوى أصلي، مفيش إعلانات، مفيش تسجيل دخول، ومفيش إنترنت مطلوب.", "SELO GAMES is an educational games app for children. All content is original, no ads, no sign in, no internet needed.");
        p("aboutTech", "التطبيق Android بلغة Java، والسباق محرك ثلاثي الأبعاد حقيقي بـOpenGL ES. مش Unity، ولسه مش كل العوالم جاهزة.", "Native Android in Java. The race is a real OpenGL ES 3D engine. Not Unity, and not every world is ready yet.");
        p("privacy", "الخصوصية", "Privacy");
        p("privacyBody", "مفيش جمع موقع أو جهات اتصال أو كاميرا أو مايك. كل البيانات على الجهاز بس، وتقدر تمسحها من منطقة ولي الأمر.", "No location, contacts, camera or microphone. All data stays on the device and can be erased from the parent area.");
        p("offlineOk", "شغال من غير إنترنت", "Works offline");
        p("hidden", "مخفي", "Hidden");
        p("visible", "ظاهر", "Visible");
        p("exportDone", "التقرير اتجهّز", "Report ready");
        p("soundTest", "جرّب الصوت", "Test sound");

        // limits
        p("timeUp", "وقت اللعب خلص النهارده", "Today's play time is done");
        p("timeUpSub", "خد بريك وارجع تاني بكره", "Take a break, come back tomorrow");
        p("extendTime", "ولي الأمر يقدر يزوّد الوقت", "A parent can add more time");

        // onboarding
        p("onbLang", "اختار اللغة", "Choose language");
        p("onbAge", "كام سنك؟", "How old are you?");
        p("onbAgeSub", "عشان نظبط صعوبة الألعاب على مستواك", "So we set the right difficulty");
        p("onbGrade", "في أي صف؟", "Which grade?");
        p("onbGradeSub", "اختياري", "Optional");
        p("onbChar", "اختار صاحبك", "Pick your friend");
        p("onbCharSub", "أسيل بتحب السباقات والرياضيات، أيسل بتحب الألغاز والرسم", "Aseel loves racing and maths, Aysel loves puzzles and drawing");
        p("onbName", "اسمك إيه؟", "Your name");
        p("onbNameSub", "اختياري. مفيش إيميل ولا رقم تليفون ولا صورة شخصية", "Optional. No email, phone or photo");
        p("onbAva", "اختار شكلك", "Pick your look");
        p("onbGo", "يلا نبدأ", "Let's go");

        // age / grade
        p("years", "سنة", "yrs");
        p("noGrade", "من غير صف", "No grade");
        p("preK", "قبل الحضانة", "Pre-K");
        p("kg", "حضانة", "KG");
        p("g1", "أولى ابتدائي", "Grade 1");
        p("g2", "تانية ابتدائي", "Grade 2");
        p("g3", "تالتة ابتدائي", "Grade 3");
        p("g4", "رابعة ابتدائي", "Grade 4");
        p("g5", "خامسة ابتدائي", "Grade 5");
        p("g6", "سادسة ابتدائي", "Grade 6");
        p("g7", "أولى إعدادي", "Grade 7");
        p("g8", "تانية إعدادي", "Grade 8");
        p("g9", "تالتة إعدادي", "Grade 9");

        // subjects
        p("s_arabic", "عربي", "Arabic");
        p("s_math", "رياضيات", "Maths");
        p("s_logic", "ذكاء وألغاز", "Logic");
        p("s_kids", "صغار", "Little ones");

        // generic quiz
        p("q", "سؤال", "Question");
        p("score", "نقاط", "Score");
        p("hearAgain", "اسمع السؤال تاني", "Hear again");
        p("quit", "خروج", "Quit");
        p("quitAsk", "تخرج من السباق؟", "Quit the race?");
        p("level1", "سهل", "Easy");
        p("level2", "متوسط", "Medium");
        p("level3", "صعب", "Hard");
        p("level4", "أصعب", "Hardest");
        p("goodJob", "أحسنت!", "Well done!");
        p("great", "رائع!", "Great!");
        p("tryAgain", "حاول مرة أخرى", "Try again");

        // race game
        p("left", "شمال", "Left");
        p("right", "يمين", "Right");
        p("tiltHint", "اسحب شمال ويمين أو استخدم الأزرار", "Swipe or use the buttons");
        p("steer", "اسحب العربية للبوابة الصح", "Steer to the right gate");
        p("touchStart", "اضغط للبدء", "Tap to start");

        // worlds
        p("worldsOpen", "%d لعبة جاهزة", "%d games ready");
        p("worldsPlanned", "%d لعبة في الخطة، لسه مش جاهزة", "%d games planned, not built yet");
        p("allGamesN", "%d لعبة", "%d games");
        p("comingSoon", "قريباً", "Soon");
        p("noResults", "مفيش نتائج", "No results");
    }

    /**
     * Stores one pair under k, Arabic first and English second, replacing any pair already stored
     * under that key. Its package-private access keeps it callable from the static block above
     * without exposing it publicly.
     */
    static void p(String k, String ar, String en) {
        M.put(k, new String[]{ar, en});
    }

    // Falls back to the key itself when no entry exists; any language other than "en" gets Arabic.
    public static String s(String key, String lang) {
        // A single HashMap lookup. A null key is accepted by HashMap and finds nothing here, so it
        // reaches the fallback below and s returns null.
        String[] v = M.get(key);
        if (v == null) {
            // Returning the key shows a missing entry on screen as its own name instead of
            // failing. For example, s("unknownKey", "en") gives "unknownKey".
            return key;
        }
        // Calling equals on the "en" literal means a null lang does not throw and simply gets
        // Arabic. The match is exact and case-sensitive, so "EN" or a regional code such as
        // "en-GB" also gets the Arabic text.
        return "en".equals(lang) ? v[1] : v[0];
    }

    /**
     * Resolves the text through s first, so the same language rule applies and a missing key is
     * formatted as the key string itself. String.format here uses the JVM default formatting
     * locale, not lang, so digit shapes follow the device setting rather than the chosen language.
     * Too few arguments for the placeholders throws MissingFormatArgumentException, extra
     * arguments are ignored, and text with no % comes back unchanged.
     */
    public static String f(String key, String lang, Object... args) {
        return String.format(s(key, lang), args);
    }
}
