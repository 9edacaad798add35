package com.lanrotor.photoeditor.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import b.b.p.n;

/**
 * Shows the drawable's bitmap clipped to a circle inside a shadowed border ring. The circle
 * diameter comes from innerWidth, which is the measured width minus two border widths.
 */
public class CircularImageView extends n {
    public int innerWidth;
    public int innerHeight;
    public Bitmap bitmap;
    public Paint bitmapPaint;
    public Paint borderPaint;
    public int borderWidth=4;
    public BitmapShader bitmapShader;

    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        Drawable drawable= getDrawable();
        if(drawable instanceof BitmapDrawable)
        {
            // The last bitmap is kept, so a null drawable still redraws the previous image.
            this.bitmap= ((BitmapDrawable) drawable).getBitmap();
        }
        else if(drawable!=null)
        {
            // Any other drawable, a vector one for instance, is drawn into a bitmap of the
            // canvas size.
            this.bitmap= Bitmap.createBitmap(canvas.getWidth(),canvas.getHeight(),Bitmap.Config.ARGB_8888);
            drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
            drawable.draw(new Canvas(this.bitmap));
        }
        if(this.bitmap!=null)
        {
            // The bitmap is rescaled to the full canvas on every draw, which is why the allocation
            // lint is suppressed. The shader then lines image pixels up with canvas pixels.
            bitmapShader=new BitmapShader(Bitmap.createScaledBitmap(this.bitmap,canvas.getWidth(),canvas.getHeight(),false), Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
            bitmapPaint.setShader(bitmapShader);
            // Both centres use innerWidth for x and y, so the circle assumes a square view. With a
            // width of 108 and a border of 4: innerWidth is 100, centre 54, border radius 50,
            // image radius 46. The 4 px inset leaves room for the 4 px shadow blur.
            canvas.drawCircle(((float) (this.innerWidth/2))+((float)this.borderWidth), ((float) ((this.innerWidth/2)))+((float)this.borderWidth), ((float) ((this.innerWidth/2)+this.borderWidth))-4.0f, this.borderPaint);
            canvas.drawCircle((float) ((this.innerWidth/2)+this.borderWidth), (float) ((this.innerWidth/2)+this.borderWidth), (float) ((this.innerWidth/2)-4), this.bitmapPaint);
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fixedWidth;
        // In modes other than EXACTLY the width falls back to the last
        // innerWidth with its borders put back, which is 2 borders before any exact pass.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            fixedWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            fixedWidth = this.innerWidth+(this.borderWidth*2);
        }
        int fixedHeight=measureHeight(heightMeasureSpec);
        this.innerWidth=fixedWidth-(this.borderWidth*2);
        this.innerHeight=fixedHeight-(this.borderWidth*2);
        setMeasuredDimension(fixedWidth,fixedHeight);
    }

    public CircularImageView(Context context) {
        super(context);
        initPaints();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    public CircularImageView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        initPaints();
    }
    public final int measureHeight(int measureSpec) {
        int specMode= MeasureSpec.getMode(measureSpec);
        int specSize=MeasureSpec.getSize(measureSpec);
        int result=0;
        if(specMode==MeasureSpec.EXACTLY)
        {
            result=specSize;
        }
        else
        {
            // The last height: innerHeight with its borders put back, less the 2 px added below.
            result=this.innerHeight+(this.borderWidth*2)-2;
        }
        // Adds 2 px to the height. An exact spec of 100 gives 102; other modes keep the last
        // height.
        return result+2;
    }

    public final void initPaints() {
        this.bitmapPaint=new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.borderPaint=new Paint();
        // Opaque black is the default border colour.
        setBorderColor(Color.BLACK);
        this.borderPaint.setAntiAlias(true);
        // Layer type 1 is software, so the border paint's shadow layer gets drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, this.borderPaint);
        this.borderPaint.setShadowLayer(4f, 0.0f, 2.0f, Color.BLACK);
    }

    public void setBorderColor(int color) {
        // borderPaint is null until initPaints has run.
        if(this.borderPaint!=null)
        {
            this.borderPaint.setColor(color);
        }
        invalidate();
    }
    /**
     * Only invalidates, so innerWidth keeps the old border until the next measure.
     */
    public void setBorderWidth(int width) {
        this.borderWidth=width;
        invalidate();
    }
}
