/*
 * Runs the Android resource and binding steps of a plain Java build, in a fixed order. main first
 * walks the main AARs in name order, unpacking their classes into target/classes and their res
 * folders into one target/aar-res folder per AAR. Each such folder becomes an extra -S input, and
 * each AAR's manifest package is added to --extra-packages. Only after every AAR has been seen
 * does aapt run once, writing the R sources and resources.ap_. The Robolectric config names
 * resources.ap_, and the generated bindings refer to the R ids, so both steps come after aapt has
 * succeeded.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Android part of the Maven build, run in generate-sources (see pom.xml):
 * unpacks the AARs that maven-dependency-plugin copied to target/aars into the class folders,
 * runs Debian's aapt over the app's and the AARs' resources (R classes and resources.ap_),
 * writes Robolectric's test_config.properties, and generates one binding class per layout.
 * Usage: java tools/AndroidBuild.java PROJECT_DIR
 */
public class AndroidBuild {
    /**
     * The package of the R class that the generated bindings refer to, and the custom package
     * given to Robolectric; the bindings only compile if aapt writes R into this same package,
     * which comes from the manifest.
     */
    static final String APP_PACKAGE = "com.mlanwork.record";
    static final String BINDING_PACKAGE = "flc.ast.databinding";
    /**
     * Passed to aapt with -I so that android: attributes resolve; the path is absolute, so this
     * build needs that file on the machine.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");

        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-S", appRes.toString()));
        List<String> packages = new ArrayList<>();
        // list() sorts the paths, so AARs are handled in name order; a class file at the same path
        // in two AARs ends up as the later one's, since copies replace.
        for (Path aar : list(target.resolve("aars/main"), ".aar")) {
            // For example, target/aars/main/foo-1.0.aar has its resources copied to
            // target/aar-res/foo-1.0.
            Path res = target.resolve("aar-res").resolve(aar.getFileName().toString().replace(".aar", ""));
            if (unpackAar(aar, target.resolve("classes"), res)) {
                aapt.add("-S");
                aapt.add(res.toString());
            }
            // The package is added even when the AAR has no res folder, so aapt is still asked for
            // an R class in it.
            packages.add(manifestPackage(aar));
        }
        for (Path aar : list(target.resolve("aars/test"), ".aar")) {
            // A null resDir copies classes only, so the resources of test AARs never reach aapt.
            unpackAar(aar, target.resolve("test-classes"), null);
        }

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        aapt.addAll(List.of("--extra-packages", String.join(":", packages),
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's messages to the build log; a nonzero exit stops the build before
        // the config and the bindings are written.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Robolectric looks for com/android/tools/test_config.properties on the test classpath,
        // which is why it goes under test-classes.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");

        generateBindings(appRes.resolve("layout"), target.resolve("generated-sources/binding"));
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing folder gives an empty list, so a build with no AARs of one kind goes on.
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        }
    }

    /** Unpacks classes.jar and libs/*.jar into classDir; copies res/ into resDir. True when res was copied. */
    static boolean unpackAar(Path aar, Path classDir, Path resDir) throws IOException {
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    continue;
                }
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        unzipClasses(in, classDir);
                    }
                } else if (resDir != null && name.startsWith("res/")) {
                    // substring(4) drops "res/", so res/layout/a.xml is written to
                    // resDir/layout/a.xml.
                    Path out = resDir.resolve(name.substring(4));
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(entry)) {
                        // Only XML files directly inside a values folder are rewritten, for
                        // example res/values-v21/ids.xml, but not res/layout/x.xml.
                        if (name.matches("res/values[^/]*/.*\\.xml")) {
                            // aapt v1 does not know aapt2's short <id name="x"/> form.
                            String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                            // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
                            Files.writeString(out, xml.replaceAll("<id\\s+name=", "<item type=\"id\" name="));
                        } else {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                    // Set for any file copied under res/, so the caller adds this folder to aapt
                    // only when it holds something.
                    hasRes = true;
                }
            }
        }
        return hasRes;
    }

    static void unzipClasses(InputStream jar, Path classDir) throws IOException {
        ZipInputStream zip = new ZipInputStream(jar);
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            // Entries that are not class files, such as resources inside the jar, are not copied.
            if (entry.isDirectory() || !entry.getName().endsWith(".class")) {
                continue;
            }
            Path out = classDir.resolve(entry.getName());
            Files.createDirectories(out.getParent());
            // Files.copy reads the ZipInputStream only up to the end of the current entry, so the
            // next getNextEntry moves on to the following one.
            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String manifestPackage(Path aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            String xml = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(),
                    StandardCharsets.UTF_8);
            // Takes the first package="..." in the manifest text; the value must be in double
            // quotes to match.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
            if (!m.find()) {
                throw new IllegalStateException("no package in the manifest of " + aar);
            }
            return m.group(1);
        }
    }

    /** One class per layout file: a public final field per android:id, typed by the view's tag. */
    static void generateBindings(Path layoutDir, Path outDir) throws Exception {
        Path pkgDir = outDir.resolve(BINDING_PACKAGE.replace('.', '/'));
        Files.createDirectories(pkgDir);
        StringBuilder mapper = new StringBuilder();
        for (Path layout : list(layoutDir, ".xml")) {
            String layoutName = layout.getFileName().toString().replace(".xml", "");
            StringBuilder className = new StringBuilder();
            // Splits the file name on underscores and capitalises each part, so activity_main.xml
            // gives ActivityMainBinding.
            for (String part : layoutName.split("_")) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            className.append("Binding");
            // Keyed by id, so fields come out sorted, and a repeated id keeps the tag of the last
            // element that has it.
            TreeMap<String, String> views = new TreeMap<>();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for getAttributeNS to find android:id.
            factory.setNamespaceAware(true);
            // The "*" match returns every element, root included, in document order.
            NodeList all = factory.newDocumentBuilder().parse(layout.toFile()).getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element element = (Element) all.item(i);
                String id = element.getAttributeNS("http://schemas.android.com/apk/res/android", "id");
                if (id.startsWith("@+id/") || id.startsWith("@id/")) {
                    // "@+id/btn_ok" yields a field named btn_ok, with the id used unchanged as the
                    // Java name.
                    views.put(id.substring(id.indexOf('/') + 1), viewClass(element.getTagName()));
                }
            }
            StringBuilder src = new StringBuilder("package " + BINDING_PACKAGE + ";\n\n"
                    + "/** Generated by tools/AndroidBuild.java from res/layout/" + layoutName + ".xml. */\n"
                    + "public final class " + className + " extends androidx.databinding.ViewDataBinding {\n");
            views.forEach((id, type) -> src.append("    public final ").append(type).append(' ').append(id).append(";\n"));
            src.append("\n    public ").append(className).append("(android.view.View root) {\n        super(root);\n");
            // Each field is looked up through the app's R.id, which is why aapt has to run before
            // the binding classes are compiled.
            views.forEach((id, type) -> src.append("        ").append(id).append(" = root.findViewById(")
                    .append(APP_PACKAGE).append(".R.id.").append(id).append(");\n"));
            src.append("    }\n}\n");
            Files.writeString(pkgDir.resolve(className + ".java"), src.toString());
            // Adds one branch per layout, comparing layoutId against the app's R.layout constant.
            mapper.append("        if (layoutId == ").append(APP_PACKAGE).append(".R.layout.").append(layoutName)
                    .append(") {\n            return new ").append(BINDING_PACKAGE).append('.').append(className)
                    .append("(root);\n        }\n");
        }
        Path mapperDir = outDir.resolve("androidx/databinding");
        Files.createDirectories(mapperDir);
        // The class and bind are package-private, so only code in androidx.databinding can call
        // bind; a layout with no generated binding throws.
        Files.writeString(mapperDir.resolve("DataBinderMapperImpl.java"), "package androidx.databinding;\n\n"
                + "/** Generated by tools/AndroidBuild.java: layout id to binding class. */\n"
                + "final class DataBinderMapperImpl {\n"
                + "    static ViewDataBinding bind(int layoutId, android.view.View root) {\n" + mapper
                + "        throw new IllegalArgumentException(\"no binding for layout \" + layoutId);\n    }\n}\n");
    }

    static String viewClass(String tag) {
        // A tag with a dot is taken as a full class name; View and ViewGroup go to android.view,
        // and any other tag goes to android.widget, so TextView becomes android.widget.TextView.
        if (tag.contains(".")) {
            return tag;
        }
        return (tag.equals("View") || tag.equals("ViewGroup") ? "android.view." : "android.widget.") + tag;
    }
}
