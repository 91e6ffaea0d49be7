/*
 * Builds JBox2D bodies for shapes given in screen pixels, dividing every pixel value by 10 to get
 * world units. createBox makes a fixed, rotated rectangle and createBall a moving circle. Each
 * attaches a plain object as user data that keeps the original pixel values, a BoxUserData for
 * boxes and a BubbleItem for balls, so drawing code can read them back from the body.
 */
package com.tc.jf.f2_tansuo;

import android.graphics.Bitmap;
import android.graphics.Paint;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

/**
 * @Description: 创建身体
 */
public class BodyFactory {
    /**
     * 新增一个静态矩形
     *
     * @param world
     * @param lx     矩形左边界x坐标
     * @param ly     矩形上边界y坐标
     * @param width  矩形的宽
     * @param height 矩形的高
     * @param angle  旋转角度（度）
     * @param restitution 未使用，弹性值固定为0.5
     * @return
     */
    public static Body createBox(World world, float lx, float ly, float width, float height, float angle, float restitution) {
        PolygonShape boxshape = new PolygonShape();
        // setAsBox takes half extents, so a 100 by 60 pixel box spans 5 by 3 world units on each
        // side of its center.
        boxshape.setAsBox(width / 2 / 10f, height / 2 / 10f);

        FixtureDef fd = new FixtureDef();
        fd.density = 0f;
        fd.friction = 1f;
        //弹性值
        fd.restitution = 0.5f;
        fd.shape = boxshape;

        BodyDef bd = new BodyDef();
        bd.type = BodyType.STATIC;
        // Box2D places a box by its center, so the top-left corner is shifted by half the size: lx
        // 20 with width 100 gives a center x of (50 + 20) / 10 = 7.
        bd.position.set((width / 2 + lx) / 10f, (height / 2 + ly) / 10f);
        // Degrees become radians, so 90 gives about 1.571.
        bd.angle = (float) (angle * Math.PI / 180);

        Body ret = world.createBody(bd);
        // createBody gives null while the world is locked inside a step; no fixture or user data
        // is attached then, and null goes back to the caller.
        if (ret != null) {
            ret.m_userData = new BoxUserData(lx, ly, width, height);
            ret.createFixture(fd);
        }
        return ret;
    }

    /**
     * 新增一个球
     *
     * @param world
     * @param lx    圆心x坐标
     * @param ly    圆心y坐标
     * @param r     半径
     * @param text  文本
     * @param v     线速度
     * @return
     */
    public static Body createBall(World world, float lx, float ly, float r, float restitution, float impact,
                               String text, int order, Paint paint, Paint textpaint, Vec2 v, Bitmap image, int type, int index, boolean visible) {
        CircleShape ballshape = new CircleShape();
        ballshape.m_radius = r / 10f;

        FixtureDef fd = new FixtureDef();
        fd.density = 1f;
        fd.friction = 1f;
        //弹性值
        fd.restitution = 0.5f;
        fd.shape = ballshape;

        BodyDef bd = new BodyDef();
        bd.type = BodyType.DYNAMIC;
        // Unlike the box, lx and ly are already the circle's center, so they are only scaled.
        bd.position.set(lx / 10f, ly / 10f);
        bd.linearVelocity = v;      // 线性运动

        Body ret = world.createBody(bd);
        if (ret != null) {
            ret.createFixture(fd);
            ret.m_userData = new BubbleItem(lx, ly, r, text, order, paint, textpaint, image, type, index, visible);
        }
        return ret;
    }
}
