/*
 * Image-map applet: load fills the shared items array with the image (slot 0), link target (1),
 * off-screen buffer (2), a two-int hover/current index (3), and from slot 6 one triple per region
 * holding its ints, href and alternate title. handleEvent hit-tests the mouse against region
 * rectangles, stores the hovered slot and repaints. paint draws the image into the buffer, then
 * fills each marked region and redraws the image inside it shifted by that region's offsets.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

public class jvMiniMap10 extends Applet{

Object[] items;

public void paint(Graphics g){

Image img=(Image)items[0],
buf=(Image)items[2];

Graphics bufGraphics=buf.getGraphics();

bufGraphics.setColor(getBackground());
bufGraphics.fillRect(0,0,1000,1000);
bufGraphics.drawImage(img,0,0,this);

int[] iIsel=(int[])items[3];
// Runs twice: index 0 is the hovered region, index 1 the current page's region; only the hover
// sets the status, preferring the alternate title over the href.
for(int iIndex=0;;++iIndex){
	if(iIsel[iIndex]>0){
		int[] r=(int[])items[iIsel[iIndex]];
		Graphics clip=bufGraphics.create(r[0],r[1],r[2],r[3]);
		clip.fillRect(0,0,1000,1000);
		clip.drawImage(img,-r[4],-r[5],this);
		clip.dispose();
		if(iIndex==0)showStatus(items[iIsel[iIndex]+2]!=null?(String)items[iIsel[iIndex]+2]:(String)items[iIsel[iIndex]+1]);
		}else if(iIndex==0)showStatus("");
	if(iIndex==1)break;
	}
bufGraphics.dispose();

g.drawImage(buf,0,0,null);
}

public void update(Graphics g){paint(g);}

/**
 * Digits build result[j] in decimal and each '|' saves the segment into p[j], so "10|20" gives 10
 * and 20; running off the end throws and the catch saves the last segment.
 */
int[] parseParams(String s, Object[] p){
int[] result=new int[8];
if (p==null)p=new String[8];
char[] ss=getParameter(s).toCharArray();
int i=0,start=0,j=0;
try{
	for(;;){
		char x=ss[i];
		if(x!='|'){
			result[j]=result[j]*10+x-'0';
			++i;
			}else{
			p[j]=new String(ss,start,i-start);
			++i;
			start=i;
			++j;
			if(j==8)return result;
			}
		}
	}catch(Exception e){p[j]=new String(ss,start,i-start);}
return result;
}

public void init(){
try{
	// decode the key check: first half is the expected value, second half the parameter name
	char[] k="".toCharArray();
	int i=0;
	for(;;){
		k[i]=(char)((int)k[i]-(int)(i%3)+68);
		++i;
		if(i==18)break;
		}
	if(!getParameter(new String(k,9,9)).equals(new String(k,0,9)))return;
	load();
	}catch(Exception e){}
}

void load(){
try{
	items=new Object[100];
	items[0]=getImage(getDocumentBase(),getParameter("_img"));
	items[1]=getParameter("_target");
	items[2]=createImage(size().width,size().height);

	char[] base={'a'};
	int masterIndex=6;

	int[] bg=parseParams("",null);
	setBackground(new Color(bg[0],bg[1],bg[2]));
	int[] index=new int[2]; //hover,this
	items[3]=index;
	String ts=getParameter("_this");
	// "_this" of "b" gives (1)*3+6 = 9, the second region's slot.
	if(ts!=null)index[1]=(ts.toCharArray()[0]-'a')*3+6;
	// Stops when a missing parameter makes parseParams throw, leaving load through the catch.
	for(;;){
		String p=new String(base,0,1);
		String[] u=new String[8];
		items[masterIndex]=parseParams(p,u);
		items[masterIndex+1]=u[6]; //href
		items[masterIndex+2]=u[7]; //altTitles
		masterIndex+=3;
		++base[0];
		}
	}catch(Exception e){}
}

public boolean handleEvent (Event evt){
int[] iIsel=(int[])items[3];
int hover=iIsel[0];
try{
	switch(evt.id){
	case Event.MOUSE_DOWN:
		// Without a hovered region, a press falls through to the hit-test.
		if(hover>0){
			getAppletContext().showDocument(new URL(getDocumentBase(),(String)items[hover+1]),(String)items[1]);
			break;
			}
	case Event.MOUSE_UP:
	case Event.MOUSE_MOVE:
	case Event.MOUSE_ENTER:
		int x=evt.x,y=evt.y,t;
		// With no match, t reaches an unfilled slot, the null read throws and the catch clears the
		// hover.
		for(t=6;t<100;t+=3){
			int[] r=(int[])items[t];
			if(x<=r[0]+r[2] && x>=r[0] && y<=r[1]+r[3] && y>=r[1])break;
			}
		// Hovering the current page's region shows no hover highlight.
		if(t==iIsel[1]){
			iIsel[0]=-1;
			repaint();
			}else if(t!=hover){
			iIsel[0]=t;
			repaint();
			}
		return true;
	case Event.MOUSE_EXIT:
		iIsel[0]= -1;
		repaint();
		break;
	default:
		if(evt.id<Event.MOUSE_DOWN)return false;
		}
	}catch(Exception e){if(iIsel[0]!=-1){iIsel[0]=-1;repaint();}}
return true;
}
}
