// process-classes: does the arouter-register Gradle plugin's job. ARouter can't scan dex files here,
// so a register("<class>") call for each route root, provider and interceptor class is added before
// each return of LogisticsCenter.loadRouterMap(), read from the pristine class of the unpacked AAR.
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.Opcodes

import java.util.zip.ZipFile

def classesDir = new File(project.build.outputDirectory)
def owner = 'com/alibaba/android/arouter/core/LogisticsCenter'
def aar = new File(project.build.directory, 'aars').listFiles().find { it.isDirectory() && it.name.startsWith('arouter-api-') }
def zip = new ZipFile(new File(aar, 'classes.jar'))
byte[] pristine = zip.getInputStream(zip.getEntry(owner + '.class')).bytes
zip.close()
if (new String(pristine, 'ISO-8859-1').contains('ARouter$$Root$$')) throw new RuntimeException('LogisticsCenter already holds register calls')

def routes = new File(classesDir, 'com/alibaba/android/arouter/routes')
def names = (routes.list() ?: []).findAll { it ==~ /ARouter\$\$(Root|Providers|Interceptors)\$\$[^$]+\.class/ }
        .sort().collect { 'com.alibaba.android.arouter.routes.' + it[0..-7] }

def reader = new ClassReader(pristine)
def writer = new ClassWriter(ClassWriter.COMPUTE_MAXS)
reader.accept(new ClassVisitor(Opcodes.ASM8, writer) {
    @Override
    MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions)
        if (name != 'loadRouterMap' || desc != '()V') return mv
        return new MethodVisitor(Opcodes.ASM8, mv) {
            @Override
            void visitInsn(int opcode) {
                if (opcode == Opcodes.RETURN) {
                    for (String n : names) {
                        mv.visitLdcInsn(n)
                        mv.visitMethodInsn(Opcodes.INVOKESTATIC, owner, 'register', '(Ljava/lang/String;)V', false)
                    }
                }
                mv.visitInsn(opcode)
            }
        }
    }
}, 0)
new File(classesDir, owner + '.class').bytes = writer.toByteArray()
println("arouter-register: " + names)
