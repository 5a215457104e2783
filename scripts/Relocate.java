/*
 * Rewrites a jar entry by entry. Class files pass through an ASM ClassRemapper that renames every
 * type reference starting with the shaded IntelliJ prefix. All other entries are copied byte for
 * byte under the same name.
 */
import java.io.*;
import java.util.jar.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build step: copies a Kotlin compiler plugin built for the embeddable compiler, whose IntelliJ
 * classes are shaded under org.jetbrains.kotlin.com.intellij, with those references pointed back
 * at com.intellij, so that kotlin-maven-plugin's (unshaded) compiler can load it.
 * Usage: java -cp asm.jar:asm-commons.jar Relocate.java IN.jar OUT.jar
 */
public class Relocate {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Only names under the shaded prefix change: for example
                // org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                // com/intellij/psi/PsiElement.
                return name.startsWith("org/jetbrains/kotlin/com/intellij/") ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        try (JarInputStream in = new JarInputStream(new FileInputStream(args[0]));
             JarOutputStream out = new JarOutputStream(new FileOutputStream(args[1]))) {
            for (JarEntry entry; (entry = in.getNextJarEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // With flags 0 the writer recomputes neither stack frames nor max sizes, and
                    // the reader's own values are passed through, which is enough because only
                    // names change.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new JarEntry(entry.getName()));
                out.write(bytes);
            }
        }
    }
}
