package com.renviren;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Library bytecode (unpacked from the AARs into target/classes) reads R fields by name at run time.
 * Every R field that any class reads must exist in the R classes that aapt generated;
 * a missing one is a NoSuchFieldError waiting to happen under Robolectric.
 */
public class RFieldsTest {
    private static final Path CLASSES = Paths.get(System.getProperty("classesDir", "target/classes"));

    @Test
    public void everyReferencedRFieldExists() throws IOException {
        Map<String, Set<String>> referenced = new HashMap<>(); // R$type -> fields
        Map<String, String> referencedBy = new HashMap<>();
        try (Stream<Path> files = Files.walk(CLASSES)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String user = CLASSES.relativize(p).toString();
                new ClassReader(Files.readAllBytes(p)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public MethodVisitor visitMethod(int a, String n, String d, String s, String[] e) {
                        return new MethodVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitFieldInsn(int op, String owner, String name, String desc) {
                                if (owner.matches(".*/R\\$\\w+")) {
                                    referenced.computeIfAbsent(owner, k -> new TreeSet<>()).add(name);
                                    referencedBy.putIfAbsent(owner + "." + name, user);
                                }
                            }
                        };
                    }
                }, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            }
        }
        Set<String> missing = new TreeSet<>();
        for (Map.Entry<String, Set<String>> e : referenced.entrySet()) {
            Set<String> have = fieldsOf(e.getKey());
            for (String f : e.getValue()) {
                if (!have.contains(f)) missing.add(e.getKey() + "." + f + "  (read by " + referencedBy.get(e.getKey() + "." + f) + ")");
            }
        }
        missing.forEach(System.out::println);
        System.out.println("R classes read: " + referenced.size() + ", missing fields: " + missing.size());
        assertTrue("missing R fields: " + missing, missing.isEmpty());
    }

    private static Set<String> fieldsOf(String internalName) throws IOException {
        Set<String> fields = new TreeSet<>();
        Path p = CLASSES.resolve(internalName + ".class");
        if (!Files.exists(p)) return fields;
        try (InputStream in = Files.newInputStream(p)) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public FieldVisitor visitField(int a, String name, String d, String s, Object v) {
                    fields.add(name);
                    return null;
                }
            }, ClassReader.SKIP_CODE);
        }
        return fields;
    }
}
