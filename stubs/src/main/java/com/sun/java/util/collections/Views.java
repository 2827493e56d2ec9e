// Stand-in for the outside package com.sun.java.util.collections: views that show java.util collections through its interfaces.
package com.sun.java.util.collections;

final class Views {
    private Views() {
    }

    static class IteratorView implements ListIterator {
        private final java.util.Iterator it;

        IteratorView(java.util.Iterator it) {
            this.it = it;
        }

        public boolean hasNext() {
            return it.hasNext();
        }

        public Object next() {
            Object o = it.next();
            if (o instanceof java.util.Map.Entry && !(o instanceof Map.Entry))
                return new EntryView((java.util.Map.Entry) o);
            return o;
        }

        public void remove() {
            it.remove();
        }

        private java.util.ListIterator list() {
            if (!(it instanceof java.util.ListIterator))
                throw new UnsupportedOperationException();
            return (java.util.ListIterator) it;
        }

        public boolean hasPrevious() {
            return list().hasPrevious();
        }

        public Object previous() {
            return list().previous();
        }

        public int nextIndex() {
            return list().nextIndex();
        }

        public int previousIndex() {
            return list().previousIndex();
        }

        public void set(Object o) {
            list().set(o);
        }

        public void add(Object o) {
            list().add(o);
        }
    }

    static class EntryView implements Map.Entry {
        private final java.util.Map.Entry e;

        EntryView(java.util.Map.Entry e) {
            this.e = e;
        }

        public Object getKey() {
            return e.getKey();
        }

        public Object getValue() {
            return e.getValue();
        }

        public Object setValue(Object value) {
            return e.setValue(value);
        }

        public boolean equals(Object o) {
            return e.equals(o instanceof EntryView ? ((EntryView) o).e : o);
        }

        public int hashCode() {
            return e.hashCode();
        }

        public String toString() {
            return e.toString();
        }
    }

    static class CollectionView extends java.util.AbstractCollection implements Collection {
        final java.util.Collection c;

        CollectionView(java.util.Collection c) {
            this.c = c;
        }

        public Iterator iterator() {
            return new IteratorView(c.iterator());
        }

        public int size() {
            return c.size();
        }

        public boolean contains(Object o) {
            return c.contains(o);
        }

        public boolean remove(Object o) {
            return c.remove(o);
        }

        public boolean add(Object o) {
            return c.add(o);
        }

        public void clear() {
            c.clear();
        }
    }

    static class SetView extends java.util.AbstractSet implements Set {
        final java.util.Set s;

        SetView(java.util.Set s) {
            this.s = s;
        }

        public Iterator iterator() {
            return new IteratorView(s.iterator());
        }

        public int size() {
            return s.size();
        }

        public boolean contains(Object o) {
            return s.contains(o);
        }

        public boolean remove(Object o) {
            return s.remove(o);
        }

        public boolean add(Object o) {
            return s.add(o);
        }

        public void clear() {
            s.clear();
        }
    }

    static class ListView extends java.util.AbstractList implements List {
        final java.util.List l;

        ListView(java.util.List l) {
            this.l = l;
        }

        public Object get(int index) {
            return l.get(index);
        }

        public int size() {
            return l.size();
        }

        public Object set(int index, Object o) {
            return l.set(index, o);
        }

        public void add(int index, Object o) {
            l.add(index, o);
        }

        public Object remove(int index) {
            return l.remove(index);
        }

        public Iterator iterator() {
            return new IteratorView(l.iterator());
        }

        public ListIterator listIterator() {
            return new IteratorView(l.listIterator());
        }

        public ListIterator listIterator(int index) {
            return new IteratorView(l.listIterator(index));
        }
    }
}
