/*
 * ImageView that draws only a rectangle given in percent of its size, and skips invalidating when
 * the clip or the image resource is unchanged.
 */
package ru.valrelix.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class cgImageView extends ImageView
{
    public cgImageView(Context context)
    {
        super(context);
    }
    public cgImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public cgImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private float _x = 0;
    private float _y = 0;
    private float _w = 100;
    private float _h = 100;
    private int _res = 0;

    /**
     * The four values are edges in percent, not a width and height: the rectangle runs from (x,y)
     * to (w,h).
     */
    public void setClip( float percent_x, float percent_y, float percent_w, float percent_h )
    {
        if( _x != percent_x || _y != percent_y || _w != percent_w || _h != percent_h)
        {
            _x = percent_x;
            _y = percent_y;
            _w = percent_w;
            _h = percent_h;
            invalidate();
        }
    }

    /**
     * Repeated calls with the same resource do nothing; since the stored id starts at 0, the first
     * nonzero id is always applied.
     */
    public void setImage( int resource )
    {
        if(_res != resource)
        {
            _res = resource;
            setImageResource(resource);
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Example: clip 0,0,50,100 on a 200×80 view gives 0*200/100=0, 0, 50*200/100=100 and
        // 100*80/100=80, so only the left half is drawn.
        canvas.clipRect( _x * getWidth() / 100, _y * getHeight() / 100, _w * getWidth() / 100, _h * getHeight() / 100 );
        super.draw( canvas );
    }

    @Override
    public boolean setFrame( int l, int t, int r, int b )
    {
        return super.setFrame( l, t, r, b );
    }
}
