/*
 * AndroidPrep: the build helper that lets Maven + Robolectric build the app without the Android SDK or Gradle.
 * JDK classes only; run as a single-file source program: java tools/AndroidPrep.java --name value ...
 *
 * - unzips classes.jar and libs/*.jar of each AAR into the class folders (a file is written only if its bytes changed;
 *   classes that an earlier run extracted and the AARs no longer hold are deleted);
 * - unpacks res/, assets/, AndroidManifest.xml and R.txt of each AAR into the work folder, rewriting the few aapt2-era
 *   resource forms that Debian's aapt 1 rejects (rewrite rules a-f), and reuses that unpacked copy while the AAR is unchanged;
 * - merges assets, runs `aapt package` (R.java for the app package, the --extra-packages and every AAR package whose
 *   R class the AAR bytecode uses, plus the binary resources APK) and mirrors the R.java files into --gen.
 * Exact behaviour: shared notes, build-recipe.md, section "The build helper (tools/AndroidPrep.java)".
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Holds the parsed options and the state shared between the steps of run: fw (step 1) must be
 * filled before any unpack or rewrite, since both read it; unpack and rewrite add to fixes and
 * compat; copyClasses adds to rRefs, which step 4 reads only after all AARs and test AARs have
 * been copied.
 */
public class AndroidPrep {
    /** ISO-8859-1 maps bytes 1:1 to chars, so XML in any ASCII-compatible encoding survives a rewrite unchanged. */
    static final Charset L1 = StandardCharsets.ISO_8859_1;
    /**
     * Appended to the failures for a missing framework-res file and for an aapt that cannot be
     * started.
     */
    static final String INSTALL = "apt-get install aapt android-framework-res";
    /**
     * parse fails on any of these that is absent.
     */
    static final List<String> REQUIRED = List.of("aars", "work", "classes", "test-classes", "manifest", "res",
            "merged-assets", "framework-res", "gen", "apk");
    /**
     * Accepted but may be absent; path returns null for them, so callers check before use.
     */
    static final Set<String> OPTIONAL = Set.of("test-aars", "assets", "aapt", "extra-packages", "aapt-args", "classes-only");

    /**
     * Matches a line of `aapt dump resources` for an attribute in package 0x01, e.g. "spec
     * resource 0x0101abcd android:attr/textSize" gives "textSize".
     */
    static final Pattern FW_ATTR = Pattern.compile("spec resource 0x01[0-9a-fA-F]{6} android:attr/([A-Za-z0-9_.]+)");
    /**
     * Finds R class names in raw class-file bytes: "androidx/core/R$id" gives "androidx/core"; a
     * descriptor "Landroidx/core/R$id;" gives "Landroidx/core", because L is a letter and so falls
     * inside the character class.
     */
    static final Pattern R_REF = Pattern.compile("([A-Za-z0-9_$/]+)/R\\$[a-z]+");
    /**
     * The lazy [^>]*? keeps the search inside the manifest tag; only the first match is used.
     */
    static final Pattern MANIFEST_PKG = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*[\"']([^\"']+)[\"']");
    /** The attributes of a tag (group 1), up to its closing. */
    static final String ATTRS = "((?:\\s+[\\w:.-]+\\s*=\\s*(?:\"[^\"]*\"|'[^']*'))*)\\s*";
    /**
     * Matches both <id name="x"/> and <id name="x"></id>; group 1 holds the attributes, each with
     * its leading whitespace.
     */
    static final Pattern ID_TAG = Pattern.compile("<id" + ATTRS + "(?:/>|>\\s*</id>)");
    /**
     * Group 2 keeps "/>" or ">", so a rewritten tag closes as before and any children of a
     * non-empty <attr> stay in place.
     */
    static final Pattern ATTR_TAG = Pattern.compile("<attr" + ATTRS + "(/?>)");
    /**
     * DOTALL lets an item body span lines; the lazy .*? stops at the first </item>, so nested
     * items would not match as a whole.
     */
    static final Pattern ITEM_TAG = Pattern.compile("<item" + ATTRS + "(?:/>|>.*?</item>)", Pattern.DOTALL);
    /**
     * Three groups so that replaceFirst("$1android_$2$3") keeps the leading space and quote:
     * name="android:foo" becomes name="android_foo".
     */
    static final Pattern ANDROID_NAME = Pattern.compile("(\\sname\\s*=\\s*[\"'])android:([^\"']+)([\"'])");
    /**
     * Includes the leading whitespace, so removing the attribute leaves no stray space.
     */
    static final Pattern FORMAT = Pattern.compile("\\s+format\\s*=\\s*(?:\"[^\"]*\"|'[^']*')");
    /**
     * Any android:-prefixed attribute with its value and leading whitespace; group 1 is the bare
     * name that rule e checks against fw.
     */
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:([\\w.]+)\\s*=\\s*(?:\"[^\"]*\"|'[^']*')");

    /**
     * Expected failures: main prints only the message and exits with status 1; any other exception
     * escapes with its stack trace.
     */
    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    final Map<String, String> opt;
    /**
     * --aapt if given, else "aapt" looked up on the PATH.
     */
    final String aapt;
    Set<String> fw;                                          // framework attribute names (step 1)
    final Set<String> fixes = new LinkedHashSet<>();         // "what (where)", logged once each
    final Set<String> compat = new TreeSet<>();              // framework attributes renamed to android_X (rule c)
    /**
     * Dotted form of each match of R_REF, from AAR and test AAR classes alike.
     */
    final Set<String> rRefs = new HashSet<>();               // package-like prefixes of "…/R$x" found in class files

    AndroidPrep(Map<String, String> opt) {
        this.opt = opt;
        this.aapt = opt.getOrDefault("aapt", "aapt");
    }

    /**
     * Fail ends the process with status 1; IOException and InterruptedException propagate from
     * main.
     */
    public static void main(String[] args) throws Exception {
        try {
            new AndroidPrep(parse(args)).run();
        } catch (Fail e) {
            System.err.println("[AndroidPrep] " + e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Reads name/value pairs: "--work w --aars a.txt" gives {work=w, aars=a.txt}. Values are never
     * checked as names, so a value may itself start with "--"; a repeated option keeps its last
     * value.
     */
    static Map<String, String> parse(String[] args) {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i < args.length; i += 2) {
            String name = args[i].startsWith("--") ? args[i].substring(2) : null;
            if (name == null || !(REQUIRED.contains(name) || OPTIONAL.contains(name)))
                throw new Fail("unknown argument " + args[i]);
            // An option at the end with no value fails here rather than being dropped.
            if (i + 1 >= args.length) throw new Fail("missing value for --" + name);
            opt.put(name, args[i + 1]);
        }
        // Checked after the loop, so required options may come in any order.
        for (String name : REQUIRED) if (!opt.containsKey(name)) throw new Fail("missing --" + name);
        return opt;
    }

    /** --classes-only: comma-separated AAR file-name prefixes whose res, assets and R are left out. */
    boolean classesOnly(Path aar) {
        // Empty prefixes are skipped, so the default "" or a trailing comma matches nothing;
        // "support-,foo" matches support-v4.aar.
        for (String prefix : opt.getOrDefault("classes-only", "").split(","))
            if (!prefix.isEmpty() && aar.getFileName().toString().startsWith(prefix)) return true;
        return false;
    }

    Path path(String name) {
        String v = opt.get(name);
        // Absolute and normalized, so paths compare equal with the ones readList and safe build.
        return v == null ? null : Paths.get(v).toAbsolutePath().normalize();
    }

    void run() throws IOException, InterruptedException {
        Path work = path("work"), classes = path("classes"), testClasses = path("test-classes"), apk = path("apk");
        Path manifest = path("manifest"), res = path("res"), assets = path("assets"), merged = path("merged-assets");
        Path fwRes = path("framework-res"), gen = path("gen");
        // A missing list file gives no AARs rather than a failure.
        List<Path> aars = readList(path("aars")), testAars = opt.containsKey("test-aars") ? readList(path("test-aars")) : List.of();

        // Must come first: the unpack stamp includes fw.size() and every rewrite consults fw.
        fw = frameworkAttrs(fwRes);                                                    // 1
        Files.createDirectories(work);

        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();         // 2
        Set<String> candidates = new LinkedHashSet<>();
        Set<Path> copied = new LinkedHashSet<>(), testCopied = new LinkedHashSet<>();
        for (int n = 0; n < aars.size(); n++) {
            Path aar = aars.get(n);
            // The two-digit index keeps AARs with the same file name apart: entry 3,
            // "core-1.0.aar", unpacks to "03-core-1.0". A different AAR at the same index fails
            // the stamp check and is unpacked anew.
            Path dir = work.resolve(String.format("%02d-%s", n, aar.getFileName().toString().replaceFirst("\\.aar$", "")));
            // Runs even for --classes-only AARs, before the check below.
            unpack(aar, dir);
            copyClasses(aar, classes, copied);
            if (classesOnly(aar)) continue;   // its res are the pre-androidx copies of what androidx defines
            Path aarRes = dir.resolve("res"), rTxt = dir.resolve("R.txt"), aarManifest = dir.resolve("AndroidManifest.xml");
            boolean hasRes = hasFile(aarRes);
            if (hasRes) resDirs.add(aarRes);
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            // Reads as (has res or non-empty R.txt) and has a manifest; an AAR with no resources
            // contributes no package.
            if ((hasRes || Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) && Files.isRegularFile(aarManifest)) {
                Matcher m = MANIFEST_PKG.matcher(Files.readString(aarManifest, L1));
                if (m.find()) candidates.add(m.group(1));
            }
        }
        // Test AARs give classes only, yet their R references still go into rRefs.
        for (Path aar : testAars) copyClasses(aar, testClasses, testCopied);          // 3

        // Keeps an AAR package only if its R class is referenced: "androidx.core" is kept for r
        // "androidx.core" (a string constant), "x.androidx.core" or "Landroidx.core" (a type
        // descriptor, one leading character).
        List<String> kept = candidates.stream().filter(pkg -> rRefs.stream().anyMatch(r -> r.equals(pkg)   // 4
                || r.endsWith("." + pkg) || r.endsWith(pkg) && r.length() == pkg.length() + 1)).collect(Collectors.toList());

        // Runs after all copying, so files that any AAR still holds are kept.
        prune(work.resolve("extracted-classes.txt"), classes, copied);                 // 5
        prune(work.resolve("extracted-test-classes.txt"), testClasses, testCopied);

        Path appRes = prepareAppRes(res, work.resolve("app-res"));                     // 6

        Path manifestUsed = manifest;                                                  // 7
        // The manifest goes through rule e only; a work copy is written and used only when the
        // rewrite changed it.
        if (!Files.isRegularFile(manifest)) throw new Fail(manifest + " missing");
        String text = Files.readString(manifest, L1), fixed = rewrite(text, false, "AndroidManifest.xml");
        if (!fixed.equals(text)) {
            manifestUsed = work.resolve("AndroidManifest.xml");
            Files.writeString(manifestUsed, fixed, L1);
        }

        Path compatRes = work.resolve("compat-res");                                   // 8
        // Deleted every run, so renames gone since an earlier run leave no stale declarations.
        deleteTree(compatRes);
        if (!compat.isEmpty()) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            // Declares each attribute renamed by rule c locally with a wide format union: compat
            // {foo} gives <attr name="android_foo" format="reference|string|…"/>.
            for (String x : compat)
                sb.append("    <attr name=\"android_").append(x)
                  .append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
            Path f = compatRes.resolve("values/aapt1_compat_attrs.xml");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("</resources>\n"), L1);
        }

        deleteTree(merged);                                                            // 9
        Files.createDirectories(merged);
        // App assets go first; below, the first copy of a relative path wins, so the app overrides
        // AARs and an earlier AAR overrides a later one.
        if (assets != null && Files.isDirectory(assets)) assetDirs.add(0, assets);
        for (Path src : assetDirs)
            for (Path f : files(src)) {
                Path t = merged.resolve(src.relativize(f).toString());
                if (Files.exists(t)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
            }

        Path rTmp = work.resolve("r-tmp");                                             // 10
        deleteTree(rTmp);
        Files.createDirectories(rTmp);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifestUsed.toString(), "-I", fwRes.toString()));
        // prepareAppRes may return a res path that does not exist, hence the check.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        // Matches step 8, which writes compat-res only when compat is non-empty.
        if (!compat.isEmpty()) cmd.addAll(List.of("-S", compatRes.toString()));
        if (hasFile(merged)) cmd.addAll(List.of("-A", merged.toString()));
        // The text symbols file is written into the APK's folder.
        cmd.addAll(List.of("-J", rTmp.toString(), "-F", apk.toString(), "--output-text-symbols", apk.getParent().toString()));
        Set<String> extra = new LinkedHashSet<>();
        // User packages, colon-separated and trimmed, come first; LinkedHashSet drops duplicates
        // of kept packages while keeping order.
        for (String p : opt.getOrDefault("extra-packages", "").split(":")) if (!p.isBlank()) extra.add(p.trim());
        extra.addAll(kept);
        if (!extra.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
        // Split on whitespace with no quoting, so one argument cannot contain a space.
        for (String a : opt.getOrDefault("aapt-args", "").trim().split("\\s+")) if (!a.isEmpty()) cmd.add(a);
        // Written before aapt runs, so it is there to rerun by hand when aapt fails.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        Files.createDirectories(apk.getParent());
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) {
            // The rewrite notes are printed before failing, since they may explain the aapt error.
            for (String f : fixes) System.out.println("[AndroidPrep] aapt1 fix: " + f);   // e.g. the <macro> warning
            throw new Fail("aapt failed (exit " + rc + "); command in aapt-command.txt");
        }

        Set<Path> produced = new HashSet<>();                                          // 11
        for (Path f : files(rTmp)) {
            Path t = gen.resolve(rTmp.relativize(f).toString());
            // writeIfChanged leaves unchanged R.java files untouched.
            writeIfChanged(t, Files.readAllBytes(f));
            produced.add(t);
        }
        // Every file under gen not produced this run is deleted, so gen must hold only this
        // output; R classes of dropped packages disappear.
        for (Path f : files(gen)) if (!produced.contains(f)) Files.delete(f);
        deleteTree(rTmp);

        // The count is the app package plus the extra packages.
        System.out.println("[AndroidPrep] " + aars.size() + " AARs (" + resDirs.size() + " with res), "   // 12
                + testAars.size() + " test AARs; R packages: " + (1 + extra.size()) + "; apk: " + apk);
        for (String f : fixes) System.out.println("[AndroidPrep] aapt1 fix: " + f);
    }

    /** Step 1: names of the framework's attributes, from `aapt dump resources`. */
    Set<String> frameworkAttrs(Path apk) throws IOException, InterruptedException {
        // The file is checked first so the failure names the missing file with the install hint.
        if (!Files.isRegularFile(apk)) throw new Fail(apk + " missing: " + INSTALL);
        Process p;
        try {
            // stderr goes to the console; stdout is read below, one line at a time.
            p = new ProcessBuilder(aapt, "dump", "resources", apk.toString())
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        } catch (IOException e) {
            throw new Fail("cannot run aapt: " + INSTALL);
        }
        Set<String> attrs = new HashSet<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), L1))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = FW_ATTR.matcher(line);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        // Zero attributes is treated as failure, since every rewrite rule depends on this set.
        if (p.waitFor() != 0 || attrs.isEmpty()) throw new Fail("aapt dump resources " + apk + " failed");
        return attrs;
    }

    /** Step 2: unpack res/, assets/, AndroidManifest.xml, R.txt (res XML rewritten), unless the stamp still matches. */
    void unpack(Path aar, Path dir) throws IOException {
        // E.g. "/x/a.aar|1234|99|5000": path, size, modification time and framework attribute
        // count, so a changed AAR or framework-res forces a fresh unpack.
        String stamp = aar + "|" + Files.size(aar) + "|" + Files.getLastModifiedTime(aar).toMillis() + "|" + fw.size();
        Path stampFile = dir.resolve(".stamp"), fixFile = dir.resolve("aapt1-fixes.txt"), compatFile = dir.resolve("compat-attrs.txt");
        // Reuse needs all three files; the recorded notes and renames are replayed so logs and
        // compat-res match a fresh unpack.
        if (Files.isRegularFile(stampFile) && Files.isRegularFile(fixFile) && Files.isRegularFile(compatFile)
                && Files.readString(stampFile).equals(stamp)) {
            fixes.addAll(Files.readAllLines(fixFile));
            compat.addAll(Files.readAllLines(compatFile));
            return;
        }
        // Wiped first so entries removed from the AAR do not linger.
        deleteTree(dir);
        Files.createDirectories(dir);
        Set<String> myFixes = new LinkedHashSet<>(), myCompat = new TreeSet<>();
        String name = aar.getFileName().toString();
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String p = e.getName();
                // Class jars are left to copyClasses.
                if (e.isDirectory() || !(p.startsWith("res/") || p.startsWith("assets/")
                        || p.equals("AndroidManifest.xml") || p.equals("R.txt"))) continue;
                Path t = safe(dir, p, aar);
                byte[] b = zip.getInputStream(e).readAllBytes();
                // Only res XML is rewritten; "res/values" also covers qualified folders such as
                // res/values-v21.
                if (p.startsWith("res/") && p.endsWith(".xml")) {
                    // where reads like "a.aar!res/values/values.xml".
                    String text = new String(b, L1), out = rewrite(text, p.startsWith("res/values"), name + "!" + p, myFixes, myCompat);
                    if (!out.equals(text)) b = out.getBytes(L1);
                }
                Files.createDirectories(t.getParent());
                Files.write(t, b);
            }
        }
        Files.write(compatFile, myCompat);
        Files.write(fixFile, myFixes);
        // The stamp is written last, so an interrupted unpack leaves none and is redone next run.
        Files.writeString(stampFile, stamp);
        fixes.addAll(myFixes);
        compat.addAll(myCompat);
    }

    /** Steps 2 and 3: copy classes.jar and libs/*.jar entries into dest (only changed bytes), record R references. */
    void copyClasses(Path aar, Path dest, Set<Path> copied) throws IOException {
        // Each inner jar is read as a stream from its outer entry, with no temporary file.
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String p = e.getName();
                if (e.isDirectory() || !(p.equals("classes.jar") || p.matches("libs/[^/]+\\.jar"))) continue;
                try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                    for (ZipEntry j; (j = jar.getNextEntry()) != null; ) {
                        String q = j.getName();
                        // Jar manifests, module descriptors and signature files are not copied
                        // into the shared folder.
                        if (j.isDirectory() || q.equals("META-INF/MANIFEST.MF") || q.equals("module-info.class")
                                || q.endsWith("/module-info.class") || q.matches("(?i)META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                        Path t = safe(dest, q, aar);
                        byte[] b = jar.readAllBytes();
                        // A later AAR with the same entry overwrites an earlier one; identical
                        // bytes are not rewritten.
                        writeIfChanged(t, b);
                        // Recorded even when unchanged, so prune keeps it.
                        copied.add(t);
                        if (q.endsWith(".class")) {
                            // ISO-8859-1 turns the ASCII names in the constant pool into plain
                            // text; the contains check skips the regex for classes naming no R
                            // class.
                            String s = new String(b, L1);
                            if (!s.contains("/R$")) continue;
                            for (Matcher m = R_REF.matcher(s); m.find(); ) rRefs.add(m.group(1).replace('/', '.'));
                        }
                    }
                }
            }
        }
    }

    /** Step 5: delete files the previous run extracted into dest and this run did not; record this run's list. */
    static void prune(Path list, Path dest, Set<Path> copied) throws IOException {
        // Each line is a path from the previous run; a missing list deletes nothing.
        if (Files.isRegularFile(list))
            for (String line : Files.readAllLines(list)) {
                if (line.isEmpty()) continue;
                Path p = Paths.get(line).normalize();
                // Deletes only inside dest and never dest itself; emptied folders stay.
                if (!copied.contains(p) && p.startsWith(dest) && !p.equals(dest)) Files.deleteIfExists(p);
            }
        // The list is rewritten with this run's files for the next prune.
        Files.write(list, copied.stream().map(Path::toString).collect(Collectors.toList()));
    }

    /** Step 6: the app's res folder as is, or a rewritten copy in copyDir if any rule applies. */
    Path prepareAppRes(Path res, Path copyDir) throws IOException {
        // A missing res folder is returned as is; run checks it before adding -S.
        if (!Files.isDirectory(res)) return res;
        Map<Path, byte[]> changed = new HashMap<>();
        for (Path f : files(res)) {
            if (!f.toString().endsWith(".xml")) continue;
            // Separators become '/', so startsWith("values") also holds on Windows.
            String rel = res.relativize(f).toString().replace(File.separatorChar, '/');
            String text = Files.readString(f, L1), out = rewrite(text, rel.startsWith("values"), "app:" + rel);
            if (!out.equals(text)) changed.put(f, out.getBytes(L1));
        }
        // When no file changes, the original folder is used and no copy is made.
        if (changed.isEmpty()) return res;
        // Cleared so files removed from res do not linger in the copy.
        deleteTree(copyDir);
        for (Path f : files(res)) {
            Path t = copyDir.resolve(res.relativize(f).toString());
            Files.createDirectories(t.getParent());
            byte[] b = changed.get(f);
            if (b != null) Files.write(t, b); else Files.copy(f, t);
        }
        return copyDir;
    }

    String rewrite(String text, boolean values, String where) {
        // Adds notes and renames to the shared sets.
        return rewrite(text, values, where, fixes, compat);
    }

    /** Rewrite rules a-f: a-d and f for files under res/values*, e for other res XML and the manifest. */
    String rewrite(String text, boolean values, String where, Set<String> notes, Set<String> renamed) {
        Consumer<String> note = what -> notes.add(what + " (" + where + ")");
        // Rule e: ` android:foo="1"` is removed when foo is not a framework attribute; known ones
        // stay.
        if (!values)                                                                          // e
            return replace(XML_ATTR, text, m -> {
                if (fw.contains(m.group(1))) return null;
                note.accept("attribute android:" + m.group(1) + " removed");
                return "";
            });
        // The <macro> element is left in place and only noted.
        if (text.contains("<macro")) note.accept("WARNING: <macro> is aapt2-only");           // f
        text = replace(ID_TAG, text, m -> {                                                   // a
            note.accept("<id name> -> <item type=\"id\">");
            // group(1) begins with whitespace: <id name="x"/> becomes <item type="id" name="x"/>.
            return "<item type=\"id\"" + m.group(1) + "/>";
        });
        text = replace(ATTR_TAG, text, m -> {                                                 // b, c
            String attrs = m.group(1);
            Matcher n = ANDROID_NAME.matcher(attrs);
            // Only attributes named android:X are touched.
            if (!n.find()) return null;
            String x = n.group(2);
            boolean hasFormat = FORMAT.matcher(attrs).find(), unknown = !fw.contains(x);
            // A known framework attribute without format needs no change.
            if (!hasFormat && !unknown) return null;
            if (hasFormat) {
                attrs = FORMAT.matcher(attrs).replaceFirst("");
                note.accept("format dropped on android:" + x);
            }
            if (unknown) {
                // <attr name="android:foo" format="dimension"/> with foo unknown becomes <attr
                // name="android_foo"/>, and foo is recorded for compat-res.
                attrs = ANDROID_NAME.matcher(attrs).replaceFirst("$1android_$2$3");
                renamed.add(x);
                note.accept("android:" + x + " (not in framework-res) -> local attr android_" + x);
            }
            return "<attr" + attrs + m.group(2);
        });
        return replace(ITEM_TAG, text, m -> {                                                 // d
            Matcher n = ANDROID_NAME.matcher(m.group(1));
            // Only items named android:X with X unknown to the framework are removed, body and
            // all.
            if (!n.find() || fw.contains(n.group(2))) return null;
            note.accept("style item android:" + n.group(2) + " removed");
            return "";
        });
    }

    /** Replaces each match of p by f(match); a null result keeps the match as it is. */
    static String replace(Pattern p, String s, Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        int last = 0;
        boolean changed = false;
        while (m.find()) {
            String r = f.apply(m);
            // last is not advanced, so a kept match is copied with the next segment.
            if (r == null) continue;
            sb.append(s, last, m.start()).append(r);
            last = m.end();
            changed = true;
        }
        // Returns the same string when nothing was replaced, so callers' equals checks see no
        // change.
        return changed ? sb.append(s, last, s.length()).toString() : s;
    }

    /** Zip safety: the target of an entry must lie inside dest. */
    static Path safe(Path dest, String entry, Path zip) {
        Path t = dest.resolve(entry).normalize();
        // Entries such as "../x", or "a/.." which resolves to dest itself, end the run with Fail.
        if (!t.startsWith(dest) || t.equals(dest)) throw new Fail("bad zip entry " + entry + " in " + zip);
        return t;
    }

    static void writeIfChanged(Path t, byte[] b) throws IOException {
        // The size check avoids reading the file when lengths differ.
        if (Files.isRegularFile(t) && Files.size(t) == b.length && Arrays.equals(Files.readAllBytes(t), b)) return;
        Files.createDirectories(t.getParent());
        Files.write(t, b);
    }

    static List<Path> readList(Path f) throws IOException {
        if (!Files.isRegularFile(f)) return List.of();
        // Split on the platform path separator (":" or ";"); entries are trimmed, blanks skipped,
        // and relative ones resolved against the working directory.
        return Arrays.stream(Files.readString(f).split(Pattern.quote(File.pathSeparator))).map(String::trim)
                .filter(s -> !s.isEmpty()).map(s -> Paths.get(s).toAbsolutePath().normalize()).collect(Collectors.toList());
    }

    /** Regular files under dir, sorted (none if dir does not exist). */
    static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorted so the copy order, and thus which duplicate asset wins within a folder, does
            // not depend on the file system.
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static boolean hasFile(Path dir) throws IOException {
        return !files(dir).isEmpty();
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their folders.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
