package net.renvonia.cmsv7.util;

import java.util.Comparator;

import net.renvonia.cmsv7.model.ListNode;

public class PinyinComparator implements Comparator<ListNode> {

    @Override
    public int compare(ListNode o1, ListNode o2) {
        if (o1.getLetter().equals(o2.getLetter())) {
            return o1.getName().compareTo(o2.getName());
        } else {
            // "@" sorts before every other letter and "#" after them all; within the same letter,
            // names decide the order.
            if (o1.getLetter().equals("@")
                    || o2.getLetter().equals("#")) {
                return -1;
            } else if (o1.getLetter().equals("#")
                    || o2.getLetter().equals("@")) {
                return 1;
            } else {
                return o1.getLetter().compareTo(o2.getLetter());
            }
        }
    }

}
