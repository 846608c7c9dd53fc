/*
 * Animated scanner panel: a bar in the given colour sweeps back and forth, leaving a fading trail.
 * A thread started in the constructor requests a repaint every 10 ms without end, and each paint
 * advances the angle and draws into an off-screen image.
 */
package Kita.Kitadb.tools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class KittEye extends JPanel 
{
    private Image buffer;
    /**
     * Sweep phase in radians, starting at pi so the bar begins at the left.
     */
    private double angle;
    private Color color;

    
    public KittEye(Color color)
    
    {
        super();
        
        buffer=null;
        angle=Math.PI;
        this.color=color;
    
        Runnable r=new Runnable()
        {
            public void run()
            {
                while (true)
                {
                    repaint();
                    
                    try
                    {
                        Thread.sleep(10);
                    }
                    catch (Exception exception) {}
                }
            }
        };
        
        Thread t=new Thread(r);
        t.start();
    }
    
    public void paint(Graphics g)
    
    {
        int w=getWidth();
        int h=getHeight();
        
        angle+=0.05;
        
        if (angle>2*Math.PI) angle-=2*Math.PI;
        
        g.setColor(Color.WHITE);
        g.fillRect(0,0,w,h);
        
        if (buffer==null)
        
        {
            // createImage returns null while the panel is not displayable, hence the check below.
            buffer=createImage(w,h);
            
            Graphics bg=buffer.getGraphics();
            bg.setColor(Color.WHITE);
            bg.fillRect(0,0,w,h);
            bg.setColor(Color.BLACK);
            bg.drawRect(0,0,w-2,h-2);
            bg.setColor(new Color(color.getRed(),color.getGreen(),color.getBlue(),128));
            bg.drawRect(1,1,w-4,h-4);
        }
        
        if (buffer!=null)
        
        {
            Graphics bg=buffer.getGraphics();
            int eyex;
            int eyew=10;
            
            // A mostly transparent white wash fades earlier bar positions into a trail.
            bg.setColor(new Color(255,255,255,30));
            bg.fillRect(2,2,w-5,h-5);
            // With w=100 the half-range is (100-10-4)/2=43, so the bar's left edge moves between 2
            // at angle pi and 88 at angle 0.
            eyex=(int)(Math.cos(angle)*(w-eyew-4))/2;    
            bg.setColor(color);
            bg.fillRect(w/2-eyew/2+eyex,2,eyew,h-5);
            bg.setColor(new Color(255,255,255,128));
            bg.drawRect(w/2-eyew/2+eyex-1,2,eyew,h-6);
            
            g.drawImage(buffer,0,0,this);
        }
    }
}
