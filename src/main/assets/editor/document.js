// The document editor and viewer pages' script. DocumentEditorWebView calls the DocumentEditor
// functions below; the page reports edits, focus and the formatting at the caret back through the
// "documentEditorInterface" object that the WebView adds.
var DocumentEditor = (function () {
    var editing = false;
    var titleElement = null;
    var contentElement = null;
    var themeClass = 'theme-default';
    var sizeClass = 'size-m';

    // The formats reported to onFormatStateChanged, with the command state that tells each.
    var FORMAT_STATES = [
        ['bold', 'bold'],
        ['italic', 'italic'],
        ['underline', 'underline'],
        ['orderedlist', 'insertOrderedList'],
        ['unorderedlist', 'insertUnorderedList'],
        ['justifyleft', 'justifyLeft'],
        ['justifycenter', 'justifyCenter'],
        ['justifyright', 'justifyRight'],
        ['justifyfull', 'justifyFull']
    ];

    function callInterface(name, value) {
        if (window.documentEditorInterface && window.documentEditorInterface[name]) {
            window.documentEditorInterface[name](value);
        }
    }

    // Text that Java's URLEncoder encoded: '+' stands for a space.
    function decode(text) {
        return decodeURIComponent(String(text).replace(/\+/g, '%20'));
    }

    // The editor page gets titles as they are, the viewer page URL-encoded.
    function decodeTitle(text) {
        return editing ? String(text) : decode(text);
    }

    function reportTitle() {
        callInterface('onTitleChanged', titleElement.innerText);
    }

    function reportContent() {
        callInterface('onContentChanged', contentElement.innerHTML);
    }

    function reportFormatState() {
        if (!editing) return;
        var active = [];
        FORMAT_STATES.forEach(function (format) {
            try {
                if (document.queryCommandState(format[1])) active.push(format[0]);
            } catch (e) {
                // a command the engine does not know is not active
            }
        });
        callInterface('onFormatStateChanged', active.join(','));
    }

    function setBodyClass(oldClass, newClass) {
        document.body.classList.remove(oldClass);
        document.body.classList.add(newClass);
        return newClass;
    }

    // Runs an editing command on the content, then reports the new content and formats.
    function exec(command, value) {
        if (!editing) return;
        if (document.activeElement !== contentElement) contentElement.focus();
        document.execCommand(command, false, value === undefined ? null : value);
        reportContent();
        reportFormatState();
    }

    function closestList() {
        var selection = window.getSelection();
        var node = selection.rangeCount > 0 ? selection.getRangeAt(0).startContainer : null;
        while (node && node !== contentElement) {
            if (node.nodeName === 'OL' || node.nodeName === 'UL') return node;
            node = node.parentNode;
        }
        return null;
    }

    function placeCaret(atStart) {
        contentElement.focus();
        var range = document.createRange();
        range.selectNodeContents(contentElement);
        range.collapse(atStart);
        var selection = window.getSelection();
        selection.removeAllRanges();
        selection.addRange(range);
    }

    function escapeHtml(text) {
        var element = document.createElement('div');
        element.innerText = text;
        return element.innerHTML;
    }

    return {
        init: function (isEditing) {
            editing = isEditing;
            titleElement = document.getElementById('title');
            contentElement = document.getElementById('content');
            if (!editing) return;

            titleElement.addEventListener('input', reportTitle);
            contentElement.addEventListener('input', function () {
                reportContent();
                reportFormatState();
            });
            titleElement.addEventListener('focus', function () { callInterface('onFieldFocusChanged', 'title'); });
            contentElement.addEventListener('focus', function () { callInterface('onFieldFocusChanged', 'content'); });
            // A title is one line: Enter moves on to the content.
            titleElement.addEventListener('keydown', function (event) {
                if (event.key === 'Enter') {
                    event.preventDefault();
                    placeCaret(true);
                }
            });
            // A ticked or cleared to-do box is a change of the content.
            contentElement.addEventListener('change', function (event) {
                if (event.target.type === 'checkbox') {
                    event.target.toggleAttribute('checked', event.target.checked);
                    reportContent();
                }
            });
            document.addEventListener('selectionchange', reportFormatState);
        },

        // The app keeps what it sets itself; only the user's edits are reported back.
        setTitleAndContent: function (title, content) {
            titleElement.innerText = decodeTitle(title);
            contentElement.innerHTML = decode(content);
        },
        setTitleText: function (title) {
            titleElement.innerText = decodeTitle(title);
        },
        setContent: function (content) {
            contentElement.innerHTML = decode(content);
        },
        getTitleAndContent: function () {
            return { title: titleElement.innerText, content: contentElement.innerHTML };
        },
        getContent: function () {
            return contentElement.innerHTML;
        },
        getDocumentInfo: function () {
            return {
                htmlCharLength: contentElement.innerHTML.length,
                textCharLength: contentElement.innerText.length,
                titleTextCharLength: titleElement.innerText.length
            };
        },
        getSelectedText: function () {
            return window.getSelection().toString();
        },

        showTitle: function () { titleElement.classList.remove('hidden'); },
        hideTitle: function () { titleElement.classList.add('hidden'); },
        setTitlePlaceholderText: function (text) { titleElement.setAttribute('data-placeholder', text); },
        setContentPlaceholderText: function (text) { contentElement.setAttribute('data-placeholder', text); },

        setBaseThemeCss: function (name) { themeClass = setBodyClass(themeClass, 'theme-' + name); },
        setBaseFontSizeCss: function (name) { sizeClass = setBodyClass(sizeClass, 'size-' + name); },
        setBaseTextColor: function (color) { document.body.style.color = color; },
        setBaseFontSize: function (size) { document.body.style.fontSize = size; },
        setPadding: function (left, top, right, bottom) {
            document.body.style.padding = top + ' ' + right + ' ' + bottom + ' ' + left;
        },
        setBackgroundImage: function (image) { document.body.style.backgroundImage = image; },
        setWidth: function (width) { document.body.style.width = width; },
        setHeight: function (height) { document.body.style.minHeight = height; },
        enableMargins: function () { document.body.classList.add('margins'); },
        disableMargins: function () { document.body.classList.remove('margins'); },

        undo: function () { exec('undo'); },
        redo: function () { exec('redo'); },
        bold: function () { exec('bold'); },
        italic: function () { exec('italic'); },
        underline: function () { exec('underline'); },
        subscript: function () { exec('subscript'); },
        superscript: function () { exec('superscript'); },
        strikeThrough: function () { exec('strikeThrough'); },
        removeFormat: function () { exec('removeFormat'); },
        setTextColor: function (color) { exec('foreColor', color); },
        setTextBackgroundColor: function (color) { exec('hiliteColor', color); },
        setHeading: function (level) { exec('formatBlock', level > 0 ? '<h' + level + '>' : '<p>'); },
        setBlockquote: function () { exec('formatBlock', '<blockquote>'); },
        indentIncrease: function () { exec('indent'); },
        indentDecrease: function () { exec('outdent'); },
        justifyLeft: function () { exec('justifyLeft'); },
        justifyCenter: function () { exec('justifyCenter'); },
        justifyRight: function () { exec('justifyRight'); },
        justifyFull: function () { exec('justifyFull'); },
        orderedList: function () { exec('insertOrderedList'); },
        unorderedList: function () { exec('insertUnorderedList'); },
        // Switching the kind of list the caret is in; outside such a list nothing changes.
        orderedListToUnorderedList: function () {
            var list = closestList();
            if (list && list.nodeName === 'OL') exec('insertUnorderedList');
        },
        unorderedListToOrderedList: function () {
            var list = closestList();
            if (list && list.nodeName === 'UL') exec('insertOrderedList');
        },
        insertImage: function (url, alt) {
            exec('insertHTML', '<img src="' + escapeHtml(url).replace(/"/g, '&quot;') + '" alt="' + escapeHtml(alt).replace(/"/g, '&quot;') + '">');
        },
        // The title arrives HTML-encoded from the app.
        insertLink: function (url, title) {
            exec('insertHTML', '<a href="' + escapeHtml(url).replace(/"/g, '&quot;') + '">' + title + '</a>');
        },
        removeLink: function () { exec('unlink'); },
        insertHorizontalRule: function () { exec('insertHorizontalRule'); },
        insertTimestamp: function (text) { exec('insertText', text); },
        setTodo: function (id) {
            exec('insertHTML', '<div class="todo"><input type="checkbox" id="todo-' + escapeHtml(id) + '"><span>&#8203;</span></div>');
        },

        focusStartPosition: function () { if (editing) placeCaret(true); },
        focusEndPosition: function () { if (editing) placeCaret(false); },
        blurFocus: function () {
            if (document.activeElement) document.activeElement.blur();
        }
    };
})();
