/*
 * Supplies the random numbers behind each rain drop: bounded floats for speed and width, and
 * randomLine's horizontal segment for position.
 */
package tool;

import java.util.Random;

/**
 * 随机生成线
 */
public class RandomUtil {

    private final Random random = new Random();


    public float nextFloat(float max) {
        return random.nextFloat() * max;
    }

    /**
     * Ordering the bounds first means (40, 20) also yields a value in [20, 40).
     */
    public float nextFloatBetween(float min, float max) {
        float low = Math.min(min, max);
        float high = Math.max(min, max);
        return low + nextFloat(high - low);
    }

    public int nextInt(int max) {
        return (int) (Math.random() * max);
    }


    // 生成一个随机线
    public int[] randomLine(int widthBound, int heightBound) {
        int[] line=new int[]{0,0,0,0};
        int y=nextInt(heightBound);
         int divider=4;
        // With four slots and a step of 4, the body runs once. x1 falls in [0, w/4), x2 in [0,
        // w/2), and both ends share one y in [0, h). For w 1080, x1 is below 270 and x2 below 540,
        // so x2 can lie left of x1.
        for(int i=0;i<line.length;i+=divider){
            line[i] = (int)(Math.random() * widthBound / 4);
            line[i+1]=y;
            line[i+2] = (int)(Math.random() * widthBound / 2);
            line[i+3]=y;
        }
        return line;
    }
}
