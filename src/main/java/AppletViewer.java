// Stand-in for the browser's applet host: shows the <applet> of a page in a Frame with a status line.
import java.applet.*;
import java.awt.*;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import javax.imageio.ImageIO;

public class AppletViewer implements AppletStub,AppletContext{

/**
 * The page file's own URL serves as both the document base and the code base, so relative URLs
 * resolve against the page's directory.
 */
URL base;
Map<String,String> params=new HashMap<>();
Label status=new Label();
Applet applet;

AppletViewer(String page)throws Exception{
base=new File(page).toURI().toURL();
String s=Files.readString(Path.of(page));
// Only name and value attributes written in that order with double quotes are matched, and a
// repeated name keeps its last value.
Matcher m=Pattern.compile("<param name=\"(.*?)\" value=\"(.*?)\"").matcher(s);
while(m.find())params.put(m.group(1),m.group(2));
// The class named by the first code attribute is loaded from the classpath and built with its
// no-argument constructor.
applet=(Applet)Class.forName(attr(s,"code")).getDeclaredConstructor().newInstance();
applet.setStub(this);
applet.setPreferredSize(new Dimension(Integer.parseInt(attr(s,"width")),Integer.parseInt(attr(s,"height"))));
// Closing the window ends the whole JVM, using the AWT 1.0 handleEvent model.
Frame f=new Frame(page){public boolean handleEvent(Event e){if(e.id==Event.WINDOW_DESTROY)System.exit(0);return super.handleEvent(e);}};
f.add(applet);
f.add(status,BorderLayout.SOUTH);
f.pack();
f.setVisible(true);
}

/**
 * The result of find is ignored, so a missing attribute makes group throw IllegalStateException.
 */
static String attr(String s,String n){Matcher m=Pattern.compile(n+"=\"(.*?)\"").matcher(s);m.find();return m.group(1);}

public boolean isActive(){return true;}
public URL getDocumentBase(){return base;}
public URL getCodeBase(){return base;}
public String getParameter(String n){return params.get(n);}
public AppletContext getAppletContext(){return this;}
public void appletResize(int w,int h){}
public AudioClip getAudioClip(URL u){return null;}
/**
 * A read failure gives null.
 */
public Image getImage(URL u){try{return ImageIO.read(u);}catch(IOException e){return null;}}
public Applet getApplet(String n){return null;}
public Enumeration<Applet> getApplets(){return null;}
public void showDocument(URL u){showDocument(u,null);}
/**
 * The one-argument form passes a null target, so the printed line ends in "null".
 */
public void showDocument(URL u,String t){System.out.println(u+" "+t);}
public void showStatus(String s){status.setText(s);}
public void setStream(String k,InputStream s){}
public InputStream getStream(String k){return null;}
public Iterator<String> getStreamKeys(){return null;}

/**
 * The frame is shown before init and start run.
 */
public static void main(String[] a)throws Exception{Applet p=new AppletViewer(a[0]).applet;p.init();p.start();}
}
