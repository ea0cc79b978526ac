// generate-sources: unpacks each AAR (jetifying those that still name android.support), puts its
// classes on the class path (target/classes, or target/test-classes for test-scoped ones), makes R
// with Debian's aapt from the app's res and every AAR's res, gives every other package an R whose
// inner classes extend the app's, and writes Robolectric's test_config.properties.
import groovy.ant.AntBuilder
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

def base = project.basedir
def target = new File(project.build.directory)
def aarsDir = new File(target, 'aars')
def classesDir = new File(project.build.outputDirectory)
def testClassesDir = new File(project.build.testOutputDirectory)
def ant = new AntBuilder()
ant.project.buildListeners.each { it.messageOutputLevel = 1 }
def jetified = ['arouter-api', 'refresh-layout-kernel']
def processor = null
def resDirs = []
def packages = [] as LinkedHashSet

// aapt v1 rejects some aapt2 forms in library resources: rewrite them in the unpacked copy.
def fixRes = { File res ->
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def fixed = text
        if (f.parentFile.name.startsWith('values')) {
            fixed = fixed.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            fixed = fixed.replaceAll(/<attr\s[^>]*name="android:[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
        }
        if (f.parentFile.name.startsWith('layout')) fixed = fixed.replace('"@id/', '"@+id/')
        if (fixed != text) f.write(fixed, 'UTF-8')
    }
}

project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = new File(aarsDir, "${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        def file = a.file
        if (a.artifactId in jetified) {
            if (processor == null) processor = Processor.getField("Companion").get(null).createProcessor3(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, (String) null)
            def out = new File(aarsDir, "${a.artifactId}-${a.version}-jetified.aar")
            aarsDir.mkdirs()
            processor.transform2([new FileMapping(file, out)] as Set, true, false)
            file = out
        }
        ant.unzip(src: file, dest: dir)
        def res = new File(dir, 'res')
        if (res.isDirectory()) fixRes(res)
    }
    def dest = a.scope == 'test' ? testClassesDir : classesDir
    def marker = new File(dest, "META-INF/aars/${a.artifactId}-${a.version}")
    if (!marker.exists()) {
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        jars.findAll { it.exists() }.each { jar -> ant.unzip(src: jar, dest: dest, overwrite: true) }
        marker.parentFile.mkdirs()
        marker.text = ''
    }
    def res = new File(dir, 'res')
    if (a.scope != 'test' && res.isDirectory() && res.list().length > 0) resDirs << res
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (a.scope != 'test' && manifest.exists()) {
        def m = manifest.getText('UTF-8') =~ /package="([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}

def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-J', rDir.path, '-F', apk.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

def appPackage = 'com.selvezo.shishi'
def appR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
def rText = appR.getText('UTF-8').replace('public static final class ', 'public static class ')
appR.write(rText, 'UTF-8')
def inner = (rText =~ /public static class (\w+)/).collect { it[1] }
(['com.selvezo.cardlistmodule'] + packages).findAll { it != appPackage }.each { pkg ->
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    def body = inner.collect { "    public static final class $it extends ${appPackage}.R.$it {}" }.join('\n')
    f.write("package $pkg;\n\npublic final class R {\n$body\n}\n", 'UTF-8')
}

def config = new File(testClassesDir, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=${appPackage}\n"
