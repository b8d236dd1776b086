/*
 * Builds a red/cyan stereo pair from two dropped images, where the first is the picture and the
 * second's brightness sets a per-pixel horizontal shift. The mouse sets decal, the largest shift,
 * which draw shows as two bars. A click runs process, which shifts pixels both ways into two
 * images, fills the gaps along each row, merges them and saves three PNG files.
 */
import processing.core.PApplet;
import processing.core.PImage;

import sojamo.drop.DropEvent;
import sojamo.drop.SDrop;

public class sketch_jan18a extends PApplet {

SDrop drop;
boolean imLoaded = false;
boolean nmLoaded = false;

PImage im,nm,imG,imD,imF;
int sizx, sizy;
float decal;

public void setup() {
	size(300,100);
	drop = new SDrop(this);
	noStroke();
}


public void draw(){

	background(0);
	if(nmLoaded)
		{
			// Integer arithmetic gives roughly -50 to 50; with width 300, mouseX 225 gives
			// 75*50/150 = 25.
			decal = (mouseX-width/2)*50/(width/2);
			fill(255,0,0);
			rect(width/2-decal*(width/2)/50-5,0,10,height);
		 fill(0,255,255);
		 if(abs(mouseX-width/2)<5) fill(255);
			rect(width/2+decal*(width/2)/50-5,0,10,height);
		}
}

public void process()
{
		sizx = im.width;  sizy = im.height;
		imG = createImage(sizx,sizy,RGB); 	imD = createImage(sizx,sizy,RGB); 	imF = createImage(sizx,sizy,RGB); 
		int i,j;
		float ipx;
		boolean [][] filledG = new boolean[sizx][sizy];
		boolean [][] filledD = new boolean[sizx][sizy];
		
		for(i=0;i<sizx;i++)
			for(j=0;j<sizy;j++)
			{
				filledG[i][j]=false; filledD[i][j]=false;
			}
		
		for(i=0;i<sizx;i++)
			for(j=0;j<sizy;j++)
			{
				// get the shift
				ipx = brightness(nm.get(i,j))*decal/256 - decal/2;
				
				// ipx runs from -decal/2 at brightness 0 to just under decal/2 at 255, so decal 20
				// with brightness 128 gives 0. Targets outside the width are not marked filled.
				if(parseInt(i-ipx)>=0 && parseInt(i-ipx)<sizx) filledG[parseInt(i-ipx)][j]=true;
				if(parseInt(i+ipx)>=0 && parseInt(i+ipx)<sizx) filledD[parseInt(i+ipx)][j]=true;
				// Set the img shifted
				imG.set(parseInt(i-ipx),j,im.get(i,j));
				imD.set(parseInt(i+ipx),j,im.get(i,j));
				
			}
			int lastColG=im.get(0,0);
			int lastColD=im.get(0,0);
			// Fill the blanks with the last filled pixel of the row
			for(i=0;i<sizy;i++)
			{
				for(j=0;j<sizx;j++)
				{
					// An unfilled pixel takes the last filled colour to its left, which carries
					// over from the previous row.
					if(!filledG[j][i]) imG.set(j,i,lastColG);
					else lastColG=imG.get(j,i);

					if(!filledD[j][i]) imD.set(j,i,lastColD);
					else lastColD=imD.get(j,i);
				}
			
			}
			 
			// Merge the 2 pictures in final picture
			background(0);
			for(i=0;i<sizx;i++)
			for(j=0;j<sizy;j++)
			{
				// Red comes from the left image's brightness, and green and blue come from the
				// right image's.
				imF.set(i,j,color(brightness(imG.get(i,j)),brightness(imD.get(i,j)),brightness(imD.get(i,j))));
			}
			
			imF.save("result.png");
			imG.save("gauche.png");
			imD.save("droite.png");
}

public void dropEvent(DropEvent event)
{
	// The first drop sets the picture, and each later drop replaces the shift image.
	if(!imLoaded) {imLoaded=true; im=loadImage(event.toString());} else { nmLoaded=true; nm=loadImage(event.toString()); }
} 

public void mousePressed()
{
// both images must have been dropped before processing
if(nmLoaded) process();
}

  static public void main(String[] args) {
    String[] appletArgs = new String[] { "sketch_jan18a" };
    if (args != null) {
      PApplet.main(concat(appletArgs, args));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
