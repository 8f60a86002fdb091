package fetch.collections;

import java.util.Collection;

/**
 * 基础集合类
 */
public abstract class BaseCollection implements Collection, Kf.a_2 {
}
