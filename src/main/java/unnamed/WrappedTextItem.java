/*
 * Word-wraps a text to the width it is laid out at and paints it line by line in the theme's
 * regular font. Wrapped lines are cached with the width they were built for, so getSize and
 * paintContent rebuild them only when that width changes, and setText drops them through
 * updateLayout. Each '\n' leaves a null entry that counts as a half-line gap, and the summed
 * height is what getHeight reports.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Item that displays multi-line text. */
public final class WrappedTextItem extends Item
{ public WrappedTextItem()
  { }
  public WrappedTextItem(String text)
  { setText(text);
  }
  protected final void updateLayout()
  { lines=null;
    super.updateLayout();
  }

  /** Returns text displayed by this item. */
  public final String getText()
  { return(text);
  }

  /** Sets text to be displayed by this item. */
  public final synchronized void setText(String text)
  { this.text=text;
    updateLayout();
  }
  private String text;

  /** Sets text color.
      Uses default color if <i>color</i> is negative. */
  public final void setColor(int color)
  { this.color=color;
  }
  private String[] lines;
  private int wrapWidth;
  private int contentHeight;
  /**
   * The default is negative as an int, so painting uses color 128 until setColor passes a
   * non-negative value.
   */
  private int color=0xFFFFFFFF;

  protected final synchronized void paintContent(Graphics g, Theme t, int width, int height, boolean selected)
  { if (text==null)
      return;
    Font f=t.getRegularFont();
    g.setFont(f);
    g.setColor((color<0) ? 128 : color);
    int textHeight=f.getHeight();
    int offset=textHeight/2;
    int align=getAlignment();
    int anchor=Graphics.TOP|align;
    // Matches the anchor: LEFT draws from 0, HCENTER from the middle, and any other alignment
    // anchors at the right edge.
    int x=
      ((align==Graphics.LEFT)  ? (0) :
      ((align==Graphics.HCENTER) ? (width/2) : width));
    if (lines==null || wrapWidth!=width)
    { lines=wrapLines(f, text, width);
      wrapWidth=width;
    }
    int y=0;
    int clipStart=g.getClipY();
    int clipEnd=clipStart+g.getClipHeight();
    for (int i=0; i<lines.length; i++)
    { if (lines[i]==null)
        y+=offset;
      else
      { if (y+textHeight>=clipStart && y<=clipEnd)
          g.drawString(lines[i], x, y, anchor);
        y+=textHeight;
      }
    }
    contentHeight=y;
  }
  public final synchronized int[] getSize(Theme t, int width, int height)
  { int maxWidth=0;
    contentHeight=0;
    if (text!=null)
    { Font f=t.getRegularFont();
      if (lines==null || wrapWidth!=width)
      { lines=wrapLines(f, text, width);
        wrapWidth=width;
      }
      // Each line is padded by one 'O' width, the same margin wrapLines subtracts, and the result
      // is clamped to the available width.
      int avgCharWidth=f.charWidth('O');
      int textHeight=f.getHeight();
      int offset=textHeight/2;
      for (int i=0; i<lines.length; i++)
      { if (lines[i]==null)
          contentHeight+=offset;
        else
        { int w=f.stringWidth(lines[i])+avgCharWidth;
          if (w>maxWidth)
            maxWidth=w;
          contentHeight+=textHeight;
        }
      }
    }
    if (maxWidth<0)
      maxWidth=0;
    if (maxWidth>width)
      maxWidth=width;
    return(new int[] {maxWidth, contentHeight});
  }
  /**
   * Until text has been wrapped there is no measured height, so the base height is used.
   */
  public final int getHeight()
  { if (lines==null)
      return(super.getHeight());
    return(contentHeight);
  }
  private static String[] wrapLines(Font f, String text, int maxWidth)
  { String[] lines=null;
    if (text!=null)
    { Vector v=new Vector();
      int lineStart=0;
      boolean lineTrim=true;
      int wordStart=0;
      int wordEnd=0;
      maxWidth-=f.charWidth('O');
      char[] chars=text.toCharArray();
      for (int i=0; i<chars.length; i++)
      { boolean delim=(chars[i]=='-' || chars[i]=='/');
        boolean space=(chars[i]==' ');
        boolean nl=(chars[i]=='\n');
        boolean cr=(chars[i]=='\r');
        boolean newLine=(nl || cr);
        // Width of the characters from lineStart up to, but not including, character i.
        int lineWidth=f.charsWidth(chars, lineStart, i-lineStart);
        if (newLine || lineWidth>maxWidth)
        { int breakAt;
          if (newLine)
            breakAt=i;
          else if (wordStart>lineStart)
            breakAt=wordStart;
          else
            breakAt=i-1;
          v.addElement(trimLine(text.substring(lineStart, breakAt), lineTrim));
          if (newLine)
          { lineStart=breakAt+1;
            if (nl)
              v.addElement(null);
            lineTrim=true;
          }
          else
          { lineStart=breakAt;
            lineTrim=false;
          }
        }
        if (delim)
          wordStart=i+1;
        if (space)
          wordStart=wordEnd+1;
        else
          wordEnd=i;
      }
      // The rest of the text is always appended, so even empty text yields one line.
      v.addElement(trimLine(text.substring(lineStart), lineTrim));
      lines=new String[v.size()];
      int i=0;
      for (Enumeration e=v.elements(); e.hasMoreElements(); )
        lines[i++]=(String)e.nextElement();
    }
    return(lines);
  }
  private static String trimLine(String text, boolean trim)
  { if (trim)
    { int end=text.length()-1;
      for (; end>=0; end--)
      { if (text.charAt(end)>' ')
          break;
      }
      if (end<=0)
        return(text);
      return(text.substring(0, end+1));
    }
    return(text.trim());
  }
}
