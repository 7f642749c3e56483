/*
 * Exercises jvMiniMap10 inside an AppletViewer built on example/index.html, whose showDocument is
 * overridden so the opened URL and target land in the opened field rather than being printed. Each
 * test calls load directly and sends old-style AWT events through handleEvent. Painting goes into
 * a 120x40 off-screen image whose pixels are compared with example/map.png.
 */
import static org.junit.Assert.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.*;

public class jvMiniMap10Test{

AppletViewer v;
jvMiniMap10 m;
BufferedImage pic,out=new BufferedImage(120,40,BufferedImage.TYPE_INT_RGB);
String opened;

@Before public void setUp()throws Exception{
	v=new AppletViewer("example/index.html"){public void showDocument(URL u,String t){opened=u+" "+t;}};
	m=(jvMiniMap10)v.applet;
	pic=ImageIO.read(new File("example/map.png"));
	}

/**
 * Event ids follow the AWT 1.0 constants: 501 is MOUSE_DOWN, 503 is MOUSE_MOVE and 505 is
 * MOUSE_EXIT.
 */
void on(int id,int x,int y){m.handleEvent(new Event(m,0,id,x,y,0,0));}
/**
 * Paints first and reads the status label afterwards, so the result includes anything paint writes
 * to the status line.
 */
String status(){m.paint(out.getGraphics());return v.status.getText();}

@Test public void keyCheckLeavesItUnloaded(){m.init();assertNull(m.items);}

@Test public void loadsThePage(){
	m.load();
	// The three regions sit at items 6, 9 and 12, and only their first six ints are compared; for
	// i=1 the expected array is {40,0,40,40,40,40}.
	for(int i=0;i<3;i++)assertArrayEquals(new int[]{40*i,0,40,40,40*i,40},Arrays.copyOf((int[])m.items[6+3*i],6));
	assertArrayEquals(new Object[]{"a.html","Alpha","b.html",null,"c.html","Gamma",null},new Object[]{m.items[7],m.items[8],m.items[10],m.items[11],m.items[13],m.items[14],m.items[15]});
	assertEquals(12,((int[])m.items[3])[1]);
	assertEquals(new Color(204,204,255),m.getBackground());
	}

@Test public void hoverAndPaint()throws Exception{
	m.load();
	EventQueue.invokeAndWait(()->{
	on(503,5,5);assertEquals("Alpha",status());
	on(503,60,5);assertEquals("b.html",status());
	// With the second region hovered, out at (60,5) must equal map.png at (60,45), which is 40
	// rows lower, while the pixels of the other regions must match the same position in map.png.
	assertEquals(pic.getRGB(60,45),out.getRGB(60,5));
	assertEquals(pic.getRGB(5,5),out.getRGB(5,5));
	assertEquals(pic.getRGB(85,45),out.getRGB(85,5));
	on(503,85,5);assertEquals("",status());
	on(503,60,5);on(503,200,5);assertEquals("",status());
	on(503,60,5);on(505,0,0);assertEquals("",status());
	});}

@Test public void clickOpensTheSelectedRegion(){
	m.load();
	on(501,60,5);assertNull(opened);
	// The first click on a region leaves opened unset, and only a second click on it opens b.html
	// with the target "content".
	on(501,60,5);assertEquals(new File("example/b.html").toURI()+" content",opened);
	}
}
