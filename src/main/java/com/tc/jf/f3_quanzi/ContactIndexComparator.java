package com.tc.jf.f3_quanzi;

import java.util.Comparator;

public class ContactIndexComparator implements Comparator {

    /**
     * 实现key的比较规则，约定@排在前，#排在后，其他的样照英文字母顺序排列
     * @param index1
     * @param index2
     * @return <0  左边排在前  ；   >0  右边排在前   =0  两边相等
     */
    public int compareIndex(UserItem index1, UserItem index2) {

        // Equal labels, "@" and "#" included, sort as equal either way round.
        if (index1.label.equals(index2.label)) {
            return 0;
        }

        // These checks run in this order. So when "@" is on the left or "#" is on the right, the
        // result is -1 before the reverse case is looked at.
        if (index1.label.equals("@") || index2.label.equals("#")) {
            return -1; //@排在前
        }
        if (index1.label.equals("#") || index2.label.equals("@")) {
            return 1;//#排在后
        }
        // All other labels use String.compareTo, which is case-sensitive.
        return index1.label.compareTo(index2.label);

    }

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareIndex((UserItem)lhs, (UserItem)rhs);
	}

}
